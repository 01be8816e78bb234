/*
 * Popup that shows items of any type T in a two-column RecyclerView grid, each rendered with its
 * toString(), below a title and an "all" view. The item click listener passed to the constructor
 * goes straight to the adapter. addItems appends data and refreshes the grid, while setTitle and
 * setAll set the header text and the all view's click handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.R;

import java.util.ArrayList;
import java.util.List;

public class GridPopupWindow<T> extends PopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private TextView allView;
    private TextView titleView;
    private int itemWidth;

    /**
     * The adapter receives the items list at construction, so addItems works by appending to that
     * same list instance.
     */
    CommonAdapter<T> adapter;
    List<T> items;
    private MultiItemTypeAdapter.OnItemClickListener itemClickListener;

    public GridPopupWindow(Context context, int itemWidth, MultiItemTypeAdapter.OnItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemClickListener = itemClickListener;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.layout_earing_detail_ppp, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_earn_ppp);
        allView = (TextView) view.findViewById(R.id.tv_all);
        titleView = (TextView) view.findViewById(R.id.tv_title);

        items = new ArrayList<>();
        adapter = new CommonAdapter<T>(context, R.layout.item_earn_detail_ppp, items) {
            @Override
            protected void convert(ViewHolder holder, T t, int position) {
                holder.setText(R.id.tv, t.toString());
                // The divider shows on even positions, which in the two-span grid are the
                // left-column cells (0, 2, 4…).
                if (position % 2 == 0) {
                    holder.setVisible(com.yuntian.commom.R.id.line, true);
                } else {
                    holder.setVisible(com.yuntian.commom.R.id.line, false);
                }

            }
        };

        adapter.setOnItemClickListener(itemClickListener);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);

        // The width is the constructor's itemWidth in pixels, and the height wraps the grid.
        setWidth(itemWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that the focusable, outside-touchable popup can be
        // dismissed by touching outside it.
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Items are appended and never replaced, so passing the same list twice shows its entries
     * twice.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setAll(View.OnClickListener onClickListener) {
        allView.setOnClickListener(onClickListener);
    }
}
