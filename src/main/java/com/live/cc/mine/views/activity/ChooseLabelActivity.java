/*
 * Lets the user pick profile labels and save them. loadLabels fetches the profile first, and only
 * then does loadOffered build the entries, so each label's checked state is known when the list
 * fills; if the profile fetch fails, the offered labels still load with none checked. The adapter
 * holds the same labels list, so toggles and reloads change it in place and then notify. save
 * collects the checked entries, joins them with "|" and sends them as the profile's labels.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.mine.entity.ChooseLabelEntity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.LabelListObserver;
import com.live.cc.net.response.EditResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.ChooseLabelAdapter;
import unnamed.ToastUtils;

/**
 * Picks the personal labels: every label the server offers, the user's current ones checked.
 * A tap toggles a label; saving stores the checked ones ("a|b|c") as the profile's labels and
 * hands them back to the profile edit screen as result 274 with "0x009".
 */
public class ChooseLabelActivity extends BaseActivity<ActivityPresenter> {
    /**
     * Result code the profile edit screen receives, with the saved label string under "0x009".
     */
    public static final int RESULT_LABEL = 274;

    /**
     * Shared with the adapter; it is cleared and refilled, never reassigned.
     */
    private final List<ChooseLabelEntity> labels = new ArrayList<>();
    private ChooseLabelAdapter adapter;
    /**
     * True while a save request is in flight; completed clears it, so taps during the request send
     * nothing.
     */
    private boolean saving;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_choose_label;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        RecyclerView recyclerView = findViewById(R.id.rv_choose_label);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChooseLabelAdapter(labels);
        adapter.setOnItemClickListener((a, view, position) -> {
            ChooseLabelEntity label = labels.get(position);
            // The entity itself is flipped and only its row is redrawn; nothing is sent until
            // save.
            label.setChecked(!label.isChecked());
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_save_choose_label).setOnClickListener(v -> save());
        loadLabels();
    }

    /**
     * The profile first, for the labels already chosen, then the offered labels.
     */
    private void loadLabels() {
        ApiFactory.getInstance().getEdit(new BaseEntityObserver<EditResponse>() {
            @Override
            protected void success(EditResponse response) {
                String current = response == null ? null : response.getAnchor_label();
                // split takes a regex, so the bar is escaped; an unescaped "|" would split between
                // every character. Example: "music|travel" gives ["music", "travel"].
                loadOffered(TextUtils.isEmpty(current)
                        ? new ArrayList<>() : Arrays.asList(current.split("\\|")));
            }

            @Override
            protected void error() {
                loadOffered(new ArrayList<>());
            }
        });
    }

    private void loadOffered(final List<String> checked) {
        ApiFactory.getInstance().getLabelList(new LabelListObserver<String>() {
            @Override
            protected void success(List<String> offered) {
                List<ChooseLabelEntity> items = new ArrayList<>();
                if (offered != null) {
                    for (String label : offered) {
                        // A label is checked only if the offered text equals a stored label
                        // exactly; a stored label the server no longer offers is dropped and is
                        // not sent again on save.
                        items.add(new ChooseLabelEntity(label, checked.contains(label)));
                    }
                }
                labels.clear();
                labels.addAll(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void save() {
        List<String> checked = new ArrayList<>();
        for (ChooseLabelEntity label : labels) {
            if (label.isChecked()) {
                checked.add(label.getLabelValue());
            }
        }
        // Checked before the in-flight guard, so an empty selection never starts a request.
        if (checked.isEmpty()) {
            ToastUtils.show("请至少选择一个标签");
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        // Example: checking "music" and "travel" gives "music|travel", the same format loadLabels
        // splits.
        final String labelStr = TextUtils.join("|", checked);
        // Only the label argument is set; every other argument is null.
        ApiFactory.getInstance().edit(null, null, null, null, null, null, null, labelStr,
                null, null, null, null, new BaseObserver() {
                    @Override
                    protected void start() {
                        showLoading();
                    }

                    @Override
                    protected void success() {
                        dismissLoading();
                        ToastUtils.show("标签保存成功");
                        setResult(RESULT_LABEL, new Intent().putExtra("0x009", labelStr));
                        finish();
                    }

                    @Override
                    protected void completed() {
                        saving = false;
                        dismissLoading();
                    }
                });
    }
}
