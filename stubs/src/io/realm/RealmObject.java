// Stand-in for Realm's RealmObject: the base of stored classes; it adds nothing.
package io.realm;

public abstract class RealmObject {
}
