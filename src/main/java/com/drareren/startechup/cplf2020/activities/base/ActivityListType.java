package com.drareren.startechup.cplf2020.activities.base;

/**
 * The kind of screen: a list, the details of one item, or a viewer of one document.
 */
public enum ActivityListType {
    LIST,
    DETAIL,
    VIEWER
}
