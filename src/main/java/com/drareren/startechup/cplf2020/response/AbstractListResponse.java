/*
 * Immutable holder for one JSON reply that Gson fills by the annotated keys: a list of abstracts
 * plus five lists of related entities (co-authors, types, themes, subthemes, categories). A field
 * is null when its key is absent, because the no-argument constructor routes through the bitmask
 * constructor with all bits set. Getters return the stored lists as they are. equals, hashCode and
 * toString all walk the six fields in declared order.
 */
package com.drareren.startechup.cplf2020.response;

import com.google.gson.annotations.SerializedName;
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract;
import com.drareren.startechup.cplf2020.repository.database.entities.Attendee;
import com.drareren.startechup.cplf2020.repository.database.entities.Category;
import com.drareren.startechup.cplf2020.repository.database.entities.LabelEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Option;
import com.drareren.startechup.cplf2020.repository.database.entities.Topic;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AbstractListResponse {

  /**
   * Each JSON key comes from SerializedName, so renaming a Java field keeps the wire format.
   * Changing the annotation string changes which key Gson reads.
   */
  @SerializedName("coauthors")
  private final List<Attendee> coAuthors;

  @SerializedName("types")
  private final List<Topic> types;

  @SerializedName("themes")
  private final List<Category> themes;

  @SerializedName("subthemes")
  private final List<Option> subthemes;

  @SerializedName("categories")
  private final List<LabelEntity> categories;

  @SerializedName("list")
  private final List<Abstract> list;

  /**
   * Mask 63 is binary 111111, one bit per parameter, so all six lists start as null. Gson can then
   * set the final fields by reflection.
   */
  public AbstractListResponse() {
    this(null, null, null, null, null, null, 63, null);
  }

  /**
   * The casts narrow each wildcard type with no runtime check and store the caller's own list
   * object. Later changes the caller makes to that list show through the getters.
   */
  public AbstractListResponse(List<? extends Attendee> coAuthors, List<? extends Topic> types, List<? extends Category> themes, List<? extends Option> subthemes, List<? extends LabelEntity> categories, List<? extends Abstract> list) {
    this.coAuthors = (List<Attendee>) coAuthors;
    this.types = (List<Topic>) types;
    this.themes = (List<Category>) themes;
    this.subthemes = (List<Option>) subthemes;
    this.categories = (List<LabelEntity>) categories;
    this.list = (List<Abstract>) list;
  }

  // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
  public AbstractListResponse(List coAuthors, List types, List themes, List subthemes, List categories, List list, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : coAuthors, (mask & 2) != 0 ? null : types, (mask & 4) != 0 ? null : themes, (mask & 8) != 0 ? null : subthemes, (mask & 16) != 0 ? null : categories, (mask & 32) != 0 ? null : list);
  }

  public final List<LabelEntity> getCategories() {
    return this.categories;
  }

  public final List<Attendee> getCoAuthors() {
    return this.coAuthors;
  }

  public final List<Abstract> getList() {
    return this.list;
  }

  public final List<Option> getSubthemes() {
    return this.subthemes;
  }

  public final List<Category> getThemes() {
    return this.themes;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof AbstractListResponse) {
        AbstractListResponse abstractListResponse = (AbstractListResponse) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. List fields
        // therefore match when both are null, or when their elements are equal pair by pair in
        // order.
        if (!Intrinsics.areEqual(this.coAuthors, abstractListResponse.coAuthors) || !Intrinsics.areEqual(this.types, abstractListResponse.types) || !Intrinsics.areEqual(this.themes, abstractListResponse.themes) || !Intrinsics.areEqual(this.subthemes, abstractListResponse.subthemes) || !Intrinsics.areEqual(this.categories, abstractListResponse.categories) || !Intrinsics.areEqual(this.list, abstractListResponse.list)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public final List<Topic> getTypes() {
    return this.types;
  }

  @Override // java.lang.Object
  public int hashCode() {
    List<Attendee> coAuthors = this.coAuthors;
    // Each step adds the next field's hash (0 for null) and multiplies by 31, wrapping silently on
    // int overflow. For example, if only list is non-null with hash 7, every earlier step stays 0
    // and the result is 7.
    int coAuthorsHash = (coAuthors != null ? coAuthors.hashCode() : 0) * 31;
    List<Topic> types = this.types;
    int typesHash = (coAuthorsHash + (types != null ? types.hashCode() : 0)) * 31;
    List<Category> themes = this.themes;
    int themesHash = (typesHash + (themes != null ? themes.hashCode() : 0)) * 31;
    List<Option> subthemes = this.subthemes;
    int subthemesHash = (themesHash + (subthemes != null ? subthemes.hashCode() : 0)) * 31;
    List<LabelEntity> categories = this.categories;
    int categoriesHash = (subthemesHash + (categories != null ? categories.hashCode() : 0)) * 31;
    List<Abstract> list = this.list;
    return categoriesHash + (list != null ? list.hashCode() : 0);
  }

  @Override // java.lang.Object
  public String toString() {
    // Null fields print as the text null, and every list element's toString is called.
    return "AbstractListResponse(coAuthors=" + this.coAuthors + ", types=" + this.types + ", themes=" + this.themes + ", subthemes=" + this.subthemes + ", categories=" + this.categories + ", list=" + this.list + ")";
  }
}
