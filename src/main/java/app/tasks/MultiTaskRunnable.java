/*
 * Runnable that dispatches on kind to one of several unrelated jobs, casting first and second to
 * whatever that job expects. Kind 14 adds a deferred value to a DeferredSet under the set's lock,
 * kind 17 completes a TaskCompletionSource, kinds 3 to 5 forward both objects to static methods of
 * other classes, and every unlisted kind creates a video entry through SaveFileHelper and posts
 * the file path or the error to resultLiveData. Passing objects of the wrong type for a kind fails
 * with ClassCastException.
 */
package app.tasks;

import app.util.AppUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.applovin.exoplayer2.l.w_2;
import com.applovin.exoplayer2.m.n_2;

import components.DeferredSet;

import deferred.LazyValue;

import pito.slideshow.videomaker.comman.SaveFileHelper;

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
	 * While the set's resolved collection is null, the LazyValue itself is queued in pending; once
	 * resolved exists, get() is called and its result added instead. Locking the set keeps the
	 * null check and the add atomic against other code that locks the same set.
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
			case 1:
			{
				QueryInterceptor self = ((QueryInterceptor)first);
				String query = ((String)second);

				RuntimeException throwable = null;

				throw throwable;

			}
			case 2:
			{
				Runnable command = ((Runnable)first);
				Object point = second;

				AppUtils.castNull(point);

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
			case 14:
			{
				addPendingObserver();

				break;
			}
			case 17:
			{
				com.google.firebase.messaging.lpt3_2 self = ((com.google.firebase.messaging.lpt3_2)first);
				com.google.android.gms.tasks.TaskCompletionSource token = ((com.google.android.gms.tasks.TaskCompletionSource)second);

				try
				{
					// The call's return value becomes the task's result; any Exception it throws
					// fails the task instead.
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
				// Every kind not listed above, 0 included, lands here, so first must be a
				// SaveFileHelper and second the file name.
				SaveFileHelper self = ((SaveFileHelper)first);
				String fileName = ((String)second);

				ContentValues values;
				Uri uri;
				Cursor cursor = null;
				String path;

				try
				{
					values = new ContentValues();

					uri = self.createVideoUri(values, fileName);

					String[] projection = new String[]{MediaStore.Video.Media.DATA};

					// The new entry's URI is queried for its DATA column to get the file path; a
					// null or empty cursor makes the next steps throw, which is reported through
					// the catch.
					cursor = self.resolver.query(uri, projection, null, null, null);

					int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

					cursor.moveToFirst();

					path = cursor.getString(index);

					// Success carries values, uri and path with a null message and true; the catch
					// posts only the message and false.
					self.resultLiveData.postValue(new SaveFileHelper.SaveParams(values, uri, path, null, true));
				}
				catch (Exception ex)
				{
					ex.printStackTrace();

					String msg = ex.getMessage();

					self.resultLiveData.postValue(new SaveFileHelper.SaveParams(null, null, null, msg, false));
				}
				finally
				{
					// Runs on both paths; cursor is still null if the failure came before the
					// query.
					if (cursor != null)
						cursor.close();
				}

				break;
			}
		}
	}
}
