// Stand-in for Fabric's Kit: the base of the SDK kits (such as Crashlytics) started through Fabric.with.
package io.fabric.sdk.android;

/**
 * Empty here, unlike Fabric's Kit, which declares abstract methods for its subclasses.
 */
public abstract class Kit {
}
