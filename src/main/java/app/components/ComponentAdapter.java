/*
 * Packs several unrelated jobs into one class, and the kind number given at construction picks the
 * job in both create and parse. create builds a component from the container: registrar output for
 * kind 0, kind 2 and any value other than 1 and 3, a HeartbeatController for kind 1, and a
 * HeartbeatHeaderProvider over one shared HeartbeatStore for kind 3. parse reads a thread report
 * with its nested frames for kind 0 and a single frame for any other kind. apply encodes a
 * PushMessageHolder into a byte array.
 */
package app.components;

import android.content.Context;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.lpt6_2;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;

import components.ComponentContainer;
import components.ComponentFactory;
import app.controller.AudioController;
import app.controller.HeartbeatController;
import app.encoding.Encoder;
import app.heartbeat.HeartbeatEntry;
import app.heartbeat.HeartbeatHeaderProvider;
import app.heartbeat.HeartbeatStore;
import app.heartbeat.Settings;
import app.push.PushMessageHolder;
import app.report.ReportJsonParser;
import app.report.ReportList;
import app.report.ReportThread;
import app.script.CurveLutScript;
import app.transport.Transformer;
import app.util.AppUtils;
import app.util.async.Supplier;

/**
 * Компоненты, которые регистрируются в контейнере.
 */
public final class ComponentAdapter implements ComponentFactory, ReportJsonParser.ObjectParser, Continuation, Transformer {
    /**
     * Fixed at construction and read by create and parse, so each instance always takes the same
     * branch in both methods.
     */
    public final int kind;

    public ComponentAdapter(int i) {
        kind = i;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                return TransportRegistrar.do_(container);
            case 1: {
                // Passes a Supplier for Settings to the controller rather than a resolved Settings
                // instance, together with every registered AudioController.
                Context c = container.get(Context.class);
                String fid = container.get(CurveLutScript.class).getKey();
                Set<AudioController> local = container.setOf(AudioController.class);
                Supplier heartbeat = container.getProvider(Settings.class);
                return new HeartbeatController(c, fid, local, heartbeat);
            }
            case 2:
                return FirebaseMessagingRegistrar.do_(container);
            case 3: {
                Set<HeartbeatEntry> hearbeats = container.setOf(HeartbeatEntry.class);
                // Lazily created shared store, double-checked under the class lock.
                HeartbeatStore instance = HeartbeatStore.instance;
                if (instance == null) {
                    synchronized (HeartbeatStore.class) {
                        // The store is read again under the lock so that one created by another
                        // thread between the first check and acquiring the lock is reused rather
                        // than replaced.
                        instance = HeartbeatStore.instance;
                        if (instance == null) {
                            instance = new HeartbeatStore();
                            HeartbeatStore.instance = instance;
                        }
                    }
                }
                return new HeartbeatHeaderProvider(hearbeats, instance);
            }
            default:
                return RemoteConfigRegistrar.do_(container);
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 0:
                jsonReader.beginObject();
                // These stay null until their keys are read; importance is boxed so that null can
                // mark an absent value.
                String name = null;
                Integer importance = null;
                ReportList frames = null;
                // Keys may come in any order, and an unknown key is skipped so that extra fields
                // do not stop parsing.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "frames":
                            // The element parser has kind 1, so its parse goes to the default
                            // branch and reads each entry with ReportJsonParser.parseFrame.
                            frames = ReportJsonParser.parseArray(jsonReader, new ComponentAdapter(1));
                            break;
                        case "importance":
                            importance = Integer.valueOf(jsonReader.nextInt());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Collects the name of each missing required property, each with a leading space,
                // to build one error message.
                String concatPair = "";
                if (name == null) {
                    concatPair = concatPair.concat(" name");
                }
                if (importance == null) {
                    concatPair = concatPair.concat(" importance");
                }
                if (frames == null) {
                    concatPair = AppUtils.concatTwo(concatPair, " frames");
                }
                // The string is empty only when all three values were read, so importance is
                // non-null here; with name and importance missing the message is "Missing required
                // properties: name importance".
                if (concatPair.isEmpty()) {
                    return new ReportThread(name, importance.intValue(), frames);
                }
                throw new IllegalStateException("Missing required properties:".concat(concatPair));
            default:
                // Every kind other than 0, including the kind 1 adapter built for the frames
                // array, reads a single frame.
                return ReportJsonParser.parseFrame(jsonReader);
        }
    }


    @Override
    public Object then(Task task) {
        Object unused = FcmBroadcastProcessor.lock;
        return 403;
    }

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException for any other type, and the getClass calls throw
        // NullPointerException on a null holder or a null encoder before any bytes are written.
        PushMessageHolder pushMessageHolder = (PushMessageHolder) o;
        pushMessageHolder.getClass();
        Encoder encoder = lpt6_2.do_;
        encoder.getClass();
        // Output goes to an in-memory buffer, and its contents are returned as a new byte array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(byteArrayOutputStream, pushMessageHolder);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }
}
