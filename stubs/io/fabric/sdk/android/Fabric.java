// Stand-in for Fabric: initialised once per process by with(); later calls return the same instance
// and leave the kits recorded by the first call as they are.
package io.fabric.sdk.android;

import android.content.Context;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kits = Collections.unmodifiableList(Arrays.asList(kits.clone()));
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        // Only records the kits; Fabric's own with() also starts each kit's initialisation.
        if (singleton == null) singleton = new Fabric(context, kits);
        return singleton;
    }

    /** As in Fabric: the kit of this type handed to with(), or null. */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        if (singleton != null) {
            for (Kit kit : singleton.kits) {
                if (type.isInstance(kit)) return type.cast(kit);
            }
        }
        return null;
    }
}
