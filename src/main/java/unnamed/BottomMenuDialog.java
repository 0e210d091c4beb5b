/*
 * Bottom-anchored dialog that lists string choices above a cancel button and hands the tapped
 * string back to a listener. The constructor inflates the layout and wires the cancel button at
 * once. setItems builds a vertical list whose adapter copies whatever listener was set before it.
 * onCreate sizes the window from the item count when the dialog is first created, so callers set
 * the listener, then the items, then show the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;

import java.util.List;

public class BottomMenuDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the text of the tapped row, not its index.
     */
    public interface ItemClickListener {
        void clickItem(String text);
    }

    private Context context;
    private RecyclerView recyclerView;
    private TextView cancelView;
    private List<String> items;

    private ItemClickListener itemClickListener;

    public BottomMenuDialog(Context context) {
        super(context, R.style.TransparentDialog);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        setContentView(R.layout.common_menu_dialog);
        recyclerView = findViewById(R.id.common_menu_dialog_recyclerV);
        cancelView = findViewById(R.id.common_menu_dialog_cancel);
        cancelView.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Constants.screenWidth;
        // Dialog.onCreate runs when the dialog is first shown, so items set after that do not
        // change the height.
        params.height = calculateHeight();
        params.dimAmount = 0.1f;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private int calculateHeight() {
        // Height in dp is 56 per row plus 80, plus half a dp per row rounded down. For example, 3
        // items give 3*56 + 80 + 1 = 249 dp, and a null list gives 136 dp.
        int listHeight = items != null ? items.size() * 56 + 80 + items.size() / 2 : 80 + 56;
        return DensityHelper.dpToPx(listHeight);
    }

    public void setItems(List<String> items) {
        this.items = items;
        setupRecycler();
    }

    public void setOnItemCLickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        MenuAdapter adapter = new MenuAdapter(R.layout.common_menu_dialog_item, items);
        // The listener is copied into the adapter at this moment, so a listener set after setItems
        // never reaches the rows.
        adapter.setOnItemCLickListener(itemClickListener);
        recyclerView.addItemDecoration(new LineDividerDecoration(context, 1, R.drawable.shape_horizontal_line_eeeeee));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_menu_dialog_cancel) {
            dismiss();
        }
    }

    /**
     * Uses the raw adapter type, so convert receives Object and casts each row back to String.
     */
    class MenuAdapter extends BaseQuickAdapter {

        private ItemClickListener itemClickListener;

        public MenuAdapter(int layoutResId, List<String> items) {
            super(layoutResId, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (String) item);
        }

        public void setOnItemCLickListener(ItemClickListener itemCLickListener) {
            this.itemClickListener = itemCLickListener;
        }

        protected void bindItem(BaseViewHolder helper, final String item) {
            TextView textView = helper.getView(R.id.common_menu_dialog_item_textV);
            textView.setText(item);
            // Without a listener the row gets no click handler, and tapping it does nothing.
            if (itemClickListener != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.clickItem(item);
                    }
                });
            }
            applyBackground(textView, helper.getAdapterPosition(), getItemCount());
        }

        private void applyBackground(View view, int position, int count) {
            // A lone row gets the cancel background. Otherwise the first row gets the top shape,
            // the last row the bottom shape and the rest the center shape, so 3 rows get top,
            // center, bottom.
            if (count == 1) {
                view.setBackgroundResource(R.drawable.common_menu_dialog_cancel_bg);
            } else if (position == 0) {
                view.setBackgroundResource(R.drawable.common_menu_dialog_top_bg);
            } else if (position == count - 1) {
                view.setBackgroundResource(R.drawable.common_menu_dialog_bottom_bg);
            } else {
                view.setBackgroundResource(R.drawable.common_menu_dialog_center_bg);
            }
        }
    }
}
