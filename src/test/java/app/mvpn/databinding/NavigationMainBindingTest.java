/*
 * Inflates the drawer layout through its generated binding, checks that the binding's fields are
 * the views with the expected ids, and checks that a switch's listener hears its click.
 */
package app.mvpn.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import app.mvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavigationMainBindingTest {
    @Test
    public void inflatesTheDrawerAndBindsItsViewsById() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        NavigationMainBinding binding = NavigationMainBinding.inflate(inflater);

        assertTrue(binding instanceof NavigationMainBindingImpl);
        assertEquals(R.id.kill_switch, binding.killSwitch.getId());
        assertEquals(R.id.proxy_switch, binding.proxySwitch.getId());
        assertEquals(R.id.telegram_bot, binding.telegramBot.getId());
        // The ref view sits inside the refresh view rather than standing alone.
        assertSame(binding.ref.getParent(), binding.refresh);
        assertEquals("Refresh", binding.ref.getText().toString());
        boolean[] told = new boolean[1];
        binding.autoS.setOnCheckedChangeListener(b -> { told[0] = b; return null; });
        // A click checks the switch, and the listener must have received true.
        binding.autoS.performClick();
        assertTrue(binding.autoS.isChecked() && told[0]);
    }
}
