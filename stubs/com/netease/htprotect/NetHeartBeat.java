// Stand-in for the protection SDK's heartbeat: it keeps the registered receiver, and report() hands it one
// report, as the SDK's own heartbeat thread would.
package com.netease.htprotect;

public class NetHeartBeat {

    public interface InfoReceiver {
        void onReceive(int type, String info);
    }

    private static InfoReceiver receiver;

    public static void registInfoReceiver(InfoReceiver infoReceiver) {
        receiver = infoReceiver;
    }

    public static void report(int type, String info) {
        if (receiver != null) {
            receiver.onReceive(type, info);
        }
    }
}
