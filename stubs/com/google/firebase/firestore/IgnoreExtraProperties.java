// Stand-in for Cloud Firestore's @IgnoreExtraProperties: DocumentSnapshot.toObject skips document fields
// that a class so marked does not have without logging them.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
