/*
 * Static one-call wrappers that forward to Android builders and services: setting an action's
 * semantic action, adding a Person to a notification, reading the music stream's minimum volume,
 * marking a job important while in the foreground, and choosing the decoder's low-RAM memory
 * policy.
 */
package app.platform;

import android.app.Notification;
import android.app.Person;
import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.media.AudioManager;

public final class BuilderPlatformHelper {

    public static void setSemanticAction(Notification.Action.Builder actionBuilder,
                                         int semanticAction) {
        actionBuilder.setSemanticAction(semanticAction);
    }

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setImportantWhileForeground(JobInfo.Builder jobInfo) {
        jobInfo.setImportantWhileForeground(true);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
