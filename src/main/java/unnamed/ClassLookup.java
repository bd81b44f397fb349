/*
 * Gives a Kotlin Function0 that, when invoked, returns one of the core engine's classes, chosen by
 * the code passed at construction: 2 yields the facade class, 3 the dialer interface class, and
 * any other code throws IllegalArgumentException.
 */
package unnamed;

import app.mvpn.core.CoreEngine;

import kotlin.jvm.functions.Function0;

/** Finds one of the core's classes: 2 the facade, 3 the dialer interface. */
public final class ClassLookup implements Function0<Class<?>> {
    private final int which;

    public ClassLookup(int which) {
        this.which = which;
    }

    @Override
    public Class<?> invoke() {
        switch (which) {
            case 2:
                return CoreEngine.getFacadeClass();
            case 3:
                return CoreEngine.getDialerInterfaceClass();
            default:
                throw new IllegalArgumentException("no class lookup " + which);
        }
    }
}
