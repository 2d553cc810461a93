package app.tasks;

import app.util.AppUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.applovin.exoplayer2.l.w_2;
import com.applovin.exoplayer2.m.n_2;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import components.DeferredSet;

import deferred.LazyValue;

import dispatch.ReportSender;

import events.Event;
import events.EventHandler;

import model.EventPayload;

import pito.slideshow.videomaker.comman.SaveFileHelper;

import runtime.DefaultTransport;
import runtime.SendContext;
import runtime.SendRuntime;

import transport.EventTransport;
import transport.SendPriority;

/**
 * Runs one of several two-argument actions chosen by kind; first and second must match the types
 * that branch casts to, or a ClassCastException is thrown.
 */
public final class MultiTaskRunnable implements Runnable
{
	public final Object first;
	public final Object second;

	public final int kind;

	public MultiTaskRunnable(int kind, Object first, Object second)
	{
		this.kind = kind;

		this.first = first;
		this.second = second;
	}

	/**
	 * Holds the set's lock so a value is never added to pending after the set has been resolved,
	 * nor to resolved before.
	 */
	private final void addPendingObserver()
	{
		DeferredSet set = ((DeferredSet)first);
		LazyValue value = ((LazyValue)second);

		synchronized (set)
		{
			// values stay unresolved until the set has been resolved
			if (set.resolved == null)
				set.pending.add(value);
			else
				set.resolved.add(value.get());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
			{
				TableInvalidationClient self = ((TableInvalidationClient)first);
				String[] tables = ((String[])second);

				TableTracker registry = self.tracker;
				// The tables are copied before the loop, so every observer receives the same
				// array, unaffected by later changes to the caller's array.
				String[] arrayOfTables = Arrays.copyOf(tables, tables.length);

				// Observers are walked under the lock, so none can be added or removed during the
				// loop.
				synchronized (registry.observers)
				{
					Iterator localIterator = registry.observers.iterator();

					while (true)
					{
						if (!localIterator.hasNext())
							break;

						Map.Entry entry = ((Map.Entry)localIterator.next());

						Object object = ((TableTracker.Observer) entry.getKey());
						TableTracker.ObserverWrapper wrapper = ((TableTracker.ObserverWrapper) entry.getValue());

						// Observers of the ClientObserver type are skipped and are not notified
						// here.
						if (!(object instanceof TableInvalidationClient.ClientObserver))
						{
							wrapper.notifyTables(arrayOfTables);
						}
					}
				}

				break;
			}
			case 1:
			{
				QueryInterceptor self = ((QueryInterceptor)first);
				String query = ((String)second);

				RuntimeException throwable = null;

				// Throwing a null reference raises a NullPointerException.
				throw throwable;

			}
			case 2:
			{
				Runnable command = ((Runnable)first);
				Object point = second;

				// second must be null for this branch.
				AppUtils.requireNull(point);

				RuntimeException throwable = null;

				throw throwable;

			}
			case 3:
			{
				com.applovin.exoplayer2.b.g_2.a_2.else_(((com.applovin.exoplayer2.b.g_2.a_2)first), ((String)second));

				break;
			}
			case 4:
			{
				w_2.do_(((w_2)first), ((w_2.b_2)second));

				break;
			}
			case 5:
			{
				n_2.a_2.do_(((n_2.a_2)first), ((Exception)second));

				break;
			}
			case 6:
			{
				ProgressOutputStream.for_(((GraphRequestBatch.Callback)first), ((ProgressOutputStream)second));

				break;
			}
			case 7:
			{
				AppEventsLoggerImpl.Companion.if_(((Context)first), ((AppEventsLoggerImpl)second));

				break;
			}
			case 8:
			{
				ViewIndexer.do_(((String)first), ((ViewIndexer)second));

				break;
			}
			case 9:
			{
				InAppPurchaseBillingClientWrapper.do_(((InAppPurchaseBillingClientWrapper)first), ((Runnable)second));

				break;
			}
			case 10:
			{
				OnDeviceProcessingManager.if_(((String)first), ((AppEvent)second));

				break;
			}
			case 11:
			{
				ViewOnClickListener.Companion.do_(((String)first), ((String)second));

				break;
			}
			case 12:
			{
				Task.Companion.do_(((ScheduledFuture)first), ((TaskCompletionSource)second));

				break;
			}
			case 13:
			{
				FetchedAppSettingsManager.for_(((FetchedAppSettingsManager.FetchedAppSettingsCallback)first), ((FetchedAppSettings)second));

				break;
			}
			case 14:
			{
				addPendingObserver();

				break;
			}
			case 15:
			{
				Map.Entry entry = ((Map.Entry)first);
				Event newEvent = ((Event)second);

				((EventHandler)entry.getKey()).handle(newEvent);

				break;
			}
			case 16:
			{
				ReportSender self = ((ReportSender)first);
				CountDownLatch latch = ((CountDownLatch)second);

				SendPriority priority = SendPriority.HIGHEST;
				EventTransport<EventPayload> transport = ((ReportSender)self).transport;

				DefaultTransport castedTransport = null;

				// Only a DefaultTransport carries the context needed to build the request; any
				// other transport is rejected.
				if (!(transport instanceof DefaultTransport))
                {
                	throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }

				castedTransport = ((DefaultTransport)transport);

				SendContext backendRequest = castedTransport.context.withPriority(priority);

				// The latch is counted down only after upload returns; if upload throws, waiters
				// are not released.
				SendRuntime.getInstance().uploader.upload(backendRequest, 1);

                latch.countDown();

				break;
			}
			case 17:
			{
				com.google.firebase.messaging.lpt3_2 self = ((com.google.firebase.messaging.lpt3_2)first);
				com.google.android.gms.tasks.TaskCompletionSource token = ((com.google.android.gms.tasks.TaskCompletionSource)second);

				// Any exception is passed to the completion source, so a waiter on its task always
				// receives a result or an error.
				try
				{
					token.setResult(self.for_());
				}
				catch (Exception result)
				{
					token.setException(result);
				}

				break;
			}
			default:
			{
				SaveFileHelper self = ((SaveFileHelper)first);
				String fileName = ((String)second);

				ContentValues values;
				Uri uri;
				Cursor cursor;
				String path;

				try
				{
					values = new ContentValues();

					uri = self.createVideoUri(values, fileName);

					String[] projection = new String[]{MediaStore.Video.Media.DATA};

					// Queries the new entry's file path by its DATA column.
					cursor = self.resolver.query(uri, projection, null, null, null);

					int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

					// If the cursor is empty, getString fails and the catch reports failure.
					cursor.moveToFirst();

					path = cursor.getString(index);

					self.resultLiveData.postValue(new SaveFileHelper.SaveResult(values, uri, path, null, true));
				}
				catch (Exception ex)
				{
					ex.printStackTrace();

					String msg = ex.getMessage();

					self.resultLiveData.postValue(new SaveFileHelper.SaveResult(null, null, null, msg, false));
				}

				break;
			}
		}
	}
}
