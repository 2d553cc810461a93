/*
 * Same dispatch pattern as MultiTaskRunnable but with three argument slots: kind picks a job and
 * first, second and third are cast to the types it needs. Kinds 1 to 3 and 7 forward the three
 * objects to static methods of other classes, kind 8 hands a key and a ValueCollector to a
 * BiConsumer, and every other kind delivers an HTTP response to a retrofit Callback unless the
 * call was canceled.
 */
package app.tasks;

import android.content.Intent;

import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.messaging.com5_2;

import java.io.IOException;
import java.util.List;

import filters.ValueCollector;
import filters.CurveLutScript;

import retrofit2.Callback;
import network.HttpClient;
import retrofit2.Response;

public final class SwitchRunnable implements Runnable
{
	public final int kind;

	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * Unlike MultiTaskRunnable, kind is the last constructor argument here.
	 */
	public SwitchRunnable(Object first, Object second, Object third, int kind)
	{
		this.first = first;
		this.second = second;
		this.third = third;
		this.kind = kind;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
			{
				QueryInterceptor self = ((QueryInterceptor)first);
				String sql = ((String)second);
				List<Object> args = ((List<Object>)third);

				RuntimeException throwable = null;

				throw throwable;

			}
			case 1:
			{
				com.applovin.exoplayer2.b.g_2.a_2.case_(((com.applovin.exoplayer2.b.g_2.a_2)first), ((v_2)second), ((com.applovin.exoplayer2.c.h_2)third));

				break;
			}
			case 2:
			{
				com.applovin.exoplayer2.d.g_2.a_2.do_(((com.applovin.exoplayer2.d.g_2.a_2)first), ((com.applovin.exoplayer2.d.g_2)second), ((Exception)third));

				break;
			}
			case 3:
			{
				n_2.a_2.for_(((n_2.a_2)first), ((v_2)second), ((com.applovin.exoplayer2.c.h_2)third));

				break;
			}
			case 7:
			{
				com5_2.if_(((com5_2)first), ((Intent)second), ((com.google.android.gms.tasks.TaskCompletionSource)third));

				break;
			}
			case 8:
			{
				BiConsumer biConsumer = ((BiConsumer)first);
				String key = ((String)second);
				ValueCollector collector = ((ValueCollector)third);

				int mode = CurveLutScript.mode;

				biConsumer.accept(key, collector);

				break;
			}
			default:
			{
				// Unlisted kinds, 4 to 6 included, expect an AsyncCall; its enclosing Call
				// (this$0) is what gets checked and passed to the callback.
				HttpClient.Call.AsyncCall self = ((HttpClient.Call.AsyncCall)first);
				Callback callback = ((Callback)second);
				Response response = ((Response)third);

				HttpClient.Call call = self.this$0;

				// Cancellation is checked when this runs, so a call canceled after the response
				// arrived gets onFailure with IOException("Canceled") and the response is dropped.
				if (call.cancelState.isCanceled())
				{
					callback.onFailure(call, new IOException("Canceled"));
				}
				else
				{
					callback.onResponse(call, response);
				}

				break;
			}
		}
	}
}
