/*
 * A test screen with one button that stops the V2Ray VPN if it is running and active, and
 * otherwise starts it.
 */
package app.mvpn;

import android.os.Bundle;

import app.mvpn.other.Utils;
import app.mvpn.v2ray.service.V2RayServiceManager;
import app.mvpn.vpn.VpnTunService;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

public class TestActivity extends LocalizationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);

        findViewById(R.id.button2).setOnClickListener(v->{
            // The VPN counts as running only when the VpnTunService is up and Utils.vpn() also
            // reports true.
            if (Utils.isMyServiceRunning(VpnTunService.class, getApplicationContext()) && Utils.vpn()) {
                app.mvpn.v2ray.util.Utils.INSTANCE.stopVService(this);
            }else
                V2RayServiceManager.INSTANCE.startV2Ray(this);
        });
    }
}
