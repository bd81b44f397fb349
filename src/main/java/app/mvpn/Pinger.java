/*
 * Measures round-trip time by running the system ping binary with one packet and reading the
 * average from its summary line. Results reach the listener as text, with "-1" for failure. Both
 * the single and the repeating mode run on a new thread, whose reference is kept in pingThread so
 * that cancel can interrupt it. The listener is called from that background thread.
 */
package app.mvpn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Pinger {
    private Runtime runtime;
    private OnPingListener onPingListener;
    /**
     * Holds only the most recently started thread, since each ping call replaces it.
     */
    private Thread pingThread;

    public Pinger() {
        runtime = Runtime.getRuntime();
    }

    public void setOnPingListener(OnPingListener onPingListener) {
        this.onPingListener = onPingListener;
    }

    public int ping(String host, int timeOut) throws InterruptedException {
        // "-c 1" sends a single packet, so the average equals that one reply's time.
        final String cmd = "/system/bin/ping -c 1 " + host;
        String line = "";
        String finalString = "";
        try {
            Process mIpAddrProcess = runtime.exec(cmd);
            BufferedReader reader = new BufferedReader(new InputStreamReader(mIpAddrProcess.getInputStream()));
            // Output is read until the summary line containing "avg", such as "rtt
            // min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms".
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0 && line.contains("avg")) {
                    break;
                }
            }
            mIpAddrProcess.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Traced on that sample: the text after "=" becomes "= 10.1/12.3/15.0/1.2 ms". After the
        // first "/" it is "12.3/15.0/1.2 ms". Up to the next "/" it is "12.3", which is cast to
        // 12. If no line contains "avg", line ends as null and parsing throws, and the thread
        // wrappers report that as "-1".
        int start = line.indexOf("=");
        int end = line.length();
        String subString = line.substring(start, end).trim();
        finalString = subString.substring(subString.indexOf('/') + 1, subString.length()).trim();
        finalString = finalString.substring(0, finalString.indexOf('/'));
        return (int) Double.parseDouble(finalString);
    }

    /**
     * Runs one measurement on a background thread. Any exception becomes "-1".
     */
    public void ping(String host) {
        pingThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (onPingListener != null)
                        onPingListener.onPing("" + ping(host, 3));
                } catch (Exception e) {
                    if (onPingListener != null) {
                        onPingListener.onPing("-1");
                    }
                }
            }
        };
        pingThread.start();
    }

    /**
     * Repeats the measurement every delay milliseconds. A failed ping reports "-1" and the loop
     * carries on. The loop ends only when the thread is interrupted, which reports a final "-1".
     */
    public void pingUntilFailed(final String host, final long delay) {
        pingThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    try {
                        try {
                            if (onPingListener != null) {
                                onPingListener.onPing("" + ping(host, 3));
                            }
                        } catch (Exception e) {
                            if (onPingListener != null) {
                                onPingListener.onPing("-1");
                            }
                        }
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        if (onPingListener != null) {
                            onPingListener.onPing("-1");
                        }
                        break;
                    }
                }
            }
        };
        pingThread.start();
    }

    /**
     * Only the thread from the latest call can be interrupted here. A repeating loop stops at its
     * next sleep.
     */
    public void cancel() {
        if (pingThread != null)
            pingThread.interrupt();
    }

    public interface OnPingListener {
        void onPing(String ping);
    }
}
