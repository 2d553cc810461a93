/*
 * A filter edit tool built on BaseEditFragment. Its parameters are strings in values, indexed by
 * FilterParam ordinal, and applyEffect runs applyFilter with them on the base background task. The
 * options area holds a horizontal FilterAdapter list whose listener is this fragment; selectOption
 * switches between that list and an intensity slider. Moving the slider rewrites the intensity and
 * reloads the preview. confirm saves the intensity under the position key in the activity's
 * valueMap, and onCancel restores it from there or falls back to the default.
 */
package app.editphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterAdapter;

import filters.BitmapBlender;
import filters.FilterEngine;

import java.util.ArrayList;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.EditPhotoActivity;

public class FilterFragment extends BaseEditFragment implements FilterAdapter.FilterChangeListener, SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Every entry starts null and must be filled before onViewCreated and before any reload,
     * because both parse them.
     */
    public final String[] values;
    public FilterAdapter adapter;

    /**
     * Replaced in onViewCreated by a fresh list from the helper, which is then handed to the
     * adapter.
     */
    public ArrayList pendingList = new ArrayList<>();

    public FilterFragment() {
        values = new String[FilterParam.values().length];
        mode = EditPhotoActivity.EditTool.FILTER;
        showOverlay = true;
        needsReload = true;
    }

    /**
     * When type and subtype are both 0, the source is returned with no engine created. Otherwise a
     * new FilterEngine filters by type alone, and its RenderScript is destroyed at once. An
     * intensity equal to the default 1.0 returns the full filter result. Any other value, for
     * example 0.5, blends source and result at that weight. The unblended result is then recycled
     * unless it is the returned bitmap or the source.
     */
    public static Bitmap applyFilter(Bitmap source, Context context, String[] args) {
        int type = Integer.parseInt(args[FilterParam.TYPE.ordinal()]);
        int subType = Integer.parseInt(args[FilterParam.SUB_TYPE.ordinal()]);

        if (type == Integer.parseInt("0") && Integer.parseInt("0") == subType) {
            return source;
        }

        FilterEngine engine = new FilterEngine(context);
        Bitmap result = engine.applyFilter(type, source);
        engine.blurProcessor.renderScript.destroy();

        FilterParam param = FilterParam.INTENSITY;
        float intensity = Float.parseFloat(args[param.ordinal()]);
        if (intensity == Float.parseFloat(param.defaultValue)) {
            return result;
        }

        Bitmap out = BitmapBlender.blendBitmaps(source, result, null, intensity);
        if(result != out && result != source) {
            result.recycle();
        }
        return out;
    }

    /**
     * With isConfirm set, the position is written into both TYPE and SUB_TYPE (indices 0 and 1)
     * and the preview reloads. Position 0 then shows the list; any other position shows the
     * slider.
     */
    public final void selectOption(int position, boolean isConfirm) {
        String[] values = this.values;

        if (isConfirm) {
            values[0] = Integer.toString(position);
            values[1] = Integer.toString(position);
            reloadPreview();
        }

        if (position == DEFAULT_INDEX) {
            this.showFilterList();
        } else {
            SeekBar intensitySlider = ((SeekBar) this.optionsHolder.findViewById(R.id.filter_intensity_controller_seek_bar));
            float intensityValue = Float.parseFloat(values[FilterParam.INTENSITY.ordinal()]);
            // Maps intensity to progress. For example, max 100 and intensity 0.75 give round(100 *
            // 0.75) = 75.
            int sliderProgress = Math.round((intensitySlider.getMax() - 0.0F) / 1.0F * (intensityValue - 0.0F) + 0.0F);
            // The listener is detached while progress is set, so this programmatic change neither
            // rewrites values nor starts a reload.
            intensitySlider.setOnSeekBarChangeListener(null);
            intensitySlider.setProgress(sliderProgress);
            intensitySlider.setOnSeekBarChangeListener(this);
            this.updateIntensityText();
            this.activity.touchEnabled = false;
            this.optionsHolder.findViewById(R.id.filter_intensity_controller_view).setVisibility(View.VISIBLE);
            this.activity.touchEnabled = true;
        }
    }

    @Override
    public final Bitmap applyEffect(Bitmap source) {
        return applyFilter(source, activity, this.values);
    }

    @SuppressLint("SetTextI18n")
    public final void updateIntensityText() {
        SeekBar intensitySlider = this.optionsHolder.findViewById(R.id.filter_intensity_controller_seek_bar);
        TextView intensityText = this.optionsHolder.findViewById(R.id.filter_intensity_text);
        float sliderValue = intensitySlider.getProgress();
        float sliderMax = intensitySlider.getMax();
        // Shows progress as a truncated percentage. For example, progress 50 of max 200 gives 25.
        int newValue = (int) (100.0F / (sliderMax - 0.0F) * (sliderValue - 0.0F) + 0.0F);
        intensityText.setText("" + newValue);
    }

    @Override
    public final void confirm() {
        // The map key is the stored POSITION string and the value is the current intensity string.
        // The superclass confirm then starts the loader.
        this.activity.valueMap.put(this.values[FilterParam.POSITION.ordinal()], this.values[FilterParam.INTENSITY.ordinal()]);
        this.showFilterList();
        super.confirm();
    }

    @Override
    public final void onCancel() {
        FilterParam intensityParam = FilterParam.INTENSITY;

        String positionKey = this.values[FilterParam.POSITION.ordinal()];
        String value;
        // Restores the intensity last confirmed for this position, or "1.0" if none was saved. It
        // then reloads so the preview matches before the base animates the fragment out.
        if (this.activity.valueMap.containsKey(positionKey)) {
            value = this.activity.valueMap.get(positionKey);
        } else {
            value = intensityParam.defaultValue;
        }
        this.values[intensityParam.ordinal()] = value;

        reloadPreview();
        this.showFilterList();
        super.onCancel();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.updateIntensityText();
        // Intensity becomes progress / max. For example, 30 of 100 stores "0.3".
        this.values[FilterParam.INTENSITY.ordinal()] = Float.toString((float) progress / (float) seekBar.getMax());
        this.reloadPreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is created in onViewCreated, so it is null on any resume before that.
        if (adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public final void onViewCreated(View view, final Bundle savedInstanceState) {
        topBar.nextButtonText.setText(getResources().getString(R.string.done));
        topBar.nextButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                confirm();
            }
        });


        // Inflated directly into optionsHolder, so the recycler view and slider can be found
        // there.
        getLayoutInflater().inflate(R.layout.fragment_edit_filter_options_view, optionsHolder);
        final RecyclerView recyclerView = this.optionsHolder.findViewById(R.id.filter_recycler_view);
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pendingList.clear();
        pendingList = com.vungle.warren.utility.Helpers.filterList();
        this.adapter = new FilterAdapter(recyclerView, pendingList);
        // Needs sourceBitmap to be set already; thumbnails use a 225×225 scaled copy.
        this.adapter.placeholder = Bitmap.createScaledBitmap(this.sourceBitmap, 225, 225, true);
        this.adapter.filterListener = this;
        recyclerView.setAdapter(this.adapter);

        int selectedIndex = Integer.parseInt(this.values[FilterParam.POSITION.ordinal()]);
        // reset the adapter's selection before scrolling to the stored position
        FilterAdapter filterAdapter = this.adapter;
        // Clearing the selection and calling selectOption(0, false) shows the list without
        // touching values or reloading.
        filterAdapter.selectedPosition = -1;
        filterAdapter.mode = -1;
        FilterAdapter.FilterChangeListener listener = filterAdapter.filterListener;
        if (listener != null) {
            ((FilterFragment) listener).selectOption(0, false);
        }
        filterAdapter.notifyDataSetChanged();
        // Posting lets the scroll happen after the recycler view lays out its new items.
        recyclerView.post(new ScrollToPositionTask(recyclerView, selectedIndex));
        // Runs last so the base focus, back-key handling and PreviewPositioner follow the option
        // setup.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Ordinals index values: TYPE 0, SUB_TYPE 1, INTENSITY 2, POSITION 3. Each default is kept as
     * a string, the form that values stores.
     */
    public enum FilterParam {
        TYPE("0"),
        SUB_TYPE("0"),
        INTENSITY(Float.toString(1.0F)),
        POSITION("0");

        public final String defaultValue;

        private FilterParam(String defVal) {
            this.defaultValue = defVal;
        }
    }

    public final void showFilterList() {
        this.activity.touchEnabled = false;
        this.optionsHolder.findViewById(R.id.filter_recycler_view).setVisibility(View.VISIBLE);
        // INVISIBLE keeps the slider's layout space while it is hidden.
        this.optionsHolder.findViewById(R.id.filter_intensity_controller_view).setVisibility(View.INVISIBLE);
        this.activity.touchEnabled = true;
    }
}
