package unnamed;

import app.mvpn.core.CoreEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What a network change does to the core: 9 resets its DNS cache. */
public final class DefaultCallback implements Function0<Unit> {
    private final int which;

    public DefaultCallback(int which) {
        this.which = which;
    }

    @Override
    public Unit invoke() {
        if (which == 9) {
            CoreEngine.INSTANCE.resetDns();
        }
        return Unit.INSTANCE;
    }
}
