/*
 * Static wrappers: one finds a view by id, throwing if none matches, the other sets the network a
 * job requires.
 */
package app.platform;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.View;

public final class ViewNetworkHelper {

    public static View requireViewById(int id, View view) {
        return view.requireViewById(id);
    }

    public static void setRequiredNetwork(JobInfo.Builder jobInfo, NetworkRequest network) {
        jobInfo.setRequiredNetwork(network);
    }
}
