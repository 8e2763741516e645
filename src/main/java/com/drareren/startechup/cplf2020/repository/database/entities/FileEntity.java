/*
 * Holds one downloadable file record that Gson fills from JSON, Realm stores under its ID primary
 * key, and Android can pass between components as a Parcel. Every getter, isOutdated and the
 * field-setting constructor go through the realmGet$ and realmSet$ accessors instead of the
 * fields, so the same calls work on a Realm-managed proxy whose accessors read and write the
 * database. writeToParcel and the Parcel constructor move the six strings in one fixed order that
 * must stay in step. setLocalPath is the only setter besides the realmSet$ accessors.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_FileEntityRealmProxyInterface;

public class FileEntity extends RealmObject implements Parcelable, com_drareren_startechup_cplf2020_repository_database_entities_FileEntityRealmProxyInterface {
    /**
     * Android finds this public static CREATOR by name when it rebuilds a FileEntity from a
     * Parcel.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    /**
     * Realm requires this value to be unique among stored FileEntity rows.
     */
    @PrimaryKey
    @SerializedName("ID")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("ModificationDate")
    private String modificationDate;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("FileUrl")
    private String fileUrl;
    private String localPath;

    public FileEntity() {
        // Realm needs a public no-argument constructor, and Gson also uses it when present, so
        // keys absent from the JSON leave their fields null.
        this(null, null, null, null, null, null);
    }

    public FileEntity(Parcel parcel) {
        // Java evaluates these arguments left to right, so the six reads land in id, title,
        // modificationDate, fileName, fileUrl and localPath, the order in which writeToParcel
        // writes them.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString());
    }

    public FileEntity(String id, String title, String modificationDate, String fileName, String fileUrl,
            String localPath) {
        realmSet$id(id);
        realmSet$title(title);
        realmSet$modificationDate(modificationDate);
        realmSet$fileName(fileName);
        realmSet$fileUrl(fileUrl);
        realmSet$localPath(localPath);
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public String realmGet$fileUrl() {
        return fileUrl;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getModificationDate() {
        return realmGet$modificationDate();
    }

    public final String getFileName() {
        return realmGet$fileName();
    }

    public final String getFileUrl() {
        return realmGet$fileUrl();
    }

    public final String getLocalPath() {
        return realmGet$localPath();
    }

    // Outdated when the modification date differs from the stored local value
    public final boolean isOutdated() {
        // Objects.equals treats two nulls as equal, so a record with both values null is not
        // outdated, while one null and one set value counts as outdated.
        return !Objects.equals(realmGet$modificationDate(), realmGet$localPath());
    }

    @Override
    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getId() {
        return realmGet$id();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    @Override
    public String realmGet$modificationDate() {
        return modificationDate;
    }

    @Override
    public String realmGet$localPath() {
        return localPath;
    }

    @Override
    public void realmSet$modificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    public final void setLocalPath(String localPath) {
        realmSet$localPath(localPath);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$modificationDate());
        dest.writeString(realmGet$fileName());
        dest.writeString(realmGet$fileUrl());
        dest.writeString(realmGet$localPath());
    }

    @Override
    public void realmSet$fileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public static final class ParcelCreator implements Parcelable.Creator<FileEntity> {
        private ParcelCreator() {}

        @Override
        public FileEntity createFromParcel(Parcel source) {
            return new FileEntity(source);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    }
}
