package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

/**
 * The chat emoji panel: a grid of emoji with a delete key at the end. A tap on an emoji or on the
 * delete key goes to the listener.
 */
public class EmojiFragment extends Fragment {

    private static final int COLUMNS = 8;
    private static final String DELETE_KEY = "\u232B";

    private final List<Emoji> emojis = Emoji.all();
    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        int padding = dp(8);
        grid.setPadding(padding, padding, padding, padding);
        grid.setClipToPadding(false);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setVerticalSpacing(dp(4));
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                if (position == emojis.size()) {
                    listener.onEmojiDelete();
                } else {
                    listener.onEmojiClick(emojis.get(position));
                }
            }
        });
        return grid;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return emojis.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < emojis.size() ? emojis.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            }
            if (position < emojis.size()) {
                Emoji emoji = emojis.get(position);
                cell.setText(emoji.getGlyph());
                cell.setContentDescription(emoji.getContent());
            } else {
                cell.setText(DELETE_KEY);
                cell.setContentDescription("删除");
            }
            return cell;
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();

        /** A tap on one of the user's own saved faces (position in that list). */
        void onCustomFaceClick(int position, Emoji emoji);
    }
}
