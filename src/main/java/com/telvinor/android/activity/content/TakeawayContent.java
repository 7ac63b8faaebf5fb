package com.telvinor.android.activity.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.deprecateddata.Dataset;
import com.telvinor.android.repositories.config.ConfigRepository;

/**
 * A screen's content, hosted by its activity T. The view comes from initLayout.
 */
public abstract class TakeawayContent<T extends AppCompatActivity> extends Fragment {

    protected T activity;
    protected Dataset dataset;
    protected ConfigRepository configRepository;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (T) context;
        TakeawayApplication application = (TakeawayApplication) context.getApplicationContext();
        dataset = application.getDataset();
        configRepository = application.getConfigRepository();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initLayout(inflater, container, savedInstanceState);
    }

    protected abstract View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Returns true when the content consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called when the app's texts changed, so shown texts are set again.
     */
    public void resetTexts() {
    }

    public abstract View getContentLayout();
}
