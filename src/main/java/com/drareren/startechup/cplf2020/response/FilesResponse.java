/*
 * Mutable holder for the list Gson reads from the key Files. The field stays null until it is set
 * or deserialized, and the getter casts the wildcard list without copying it.
 */
package com.drareren.startechup.cplf2020.response;

import com.google.gson.annotations.SerializedName;
import com.drareren.startechup.cplf2020.repository.database.entities.FileEntity;

import java.util.List;

public final class FilesResponse {

  @SerializedName("Files")
  private List<? extends FileEntity> files;

  public final List<FileEntity> getFiles() {
    return (List<FileEntity>) this.files;
  }

  public final void setFiles(List<? extends FileEntity> files) {
    this.files = files;
  }
}
