/*
 * Shows a popup list whose rows display each item's toString(), sized to a given width and to at
 * most five rows. The constructor calls init(), which inflates the layout, creates the backing
 * list and adapter and sets the popup flags. replaceItems() swaps the content, and refresh() then
 * notifies the adapter and resizes the list. Tapping an item closes the popup before the click is
 * forwarded to the listener set with setOnItemClickListener. Tapping the surrounding content area
 * also closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.yuntian.commom.R;

import java.util.ArrayList;
import java.util.List;

public class DropdownPopup<T> extends BasePopupWindow {
    /**
     * The adapter holds this same list, so it must be changed in place with clear and addAll and
     * never reassigned, or the adapter stops seeing the changes.
     */
    List<T> items;
    private ItemAdapter<T> adapter;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;
    private Context context;
    /**
     * These are ARGB ints, where the leading 0xff alpha means fully opaque.
     */
    private int normalTextColor = 0xffffffff;
    private int selectedTextColor = 0xff000000;
    private int selectedBackgroundColor = 0xff0000ff;
    private int selectedItemColor = 0xffffffff;
    /**
     * A pixel width or a LayoutParams constant. If it is WRAP_CONTENT, init() replaces it with the
     * layout's own width when one is available.
     */
    private int width;

    public DropdownPopup(Context context, int width) {
        super(context);
        this.context = context;
        this.width = width;
        init();
    }

    /**
     * The list must not be null. Passing this popup's own items list would clear it first and
     * leave it empty.
     */
    public void replaceItems(List<T> list) {
        items.clear();
        items.addAll(list);
        refresh();
    }

    public void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.ppp_com_drop, null);
        setContentView(inflate);
        items = new ArrayList<>();
        listView = inflate.findViewById(R.id.listcomlist);
        inflate.findViewById(R.id.contentcontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Binds each row by setting its colors and its name text from toString(), so a null
        // element would throw here.
        adapter = new ItemAdapter<T>(getContext(), R.layout.item_com_drop, items) {
            @Override
            protected void convert(ItemViewHolder holder, T t, int position) {
                holder.setTextColor(R.id.tv_pp_name, selectedTextColor);
                holder.setBackgroundColor(R.id.rel_pp, selectedItemColor);
                holder.setText(R.id.tv_pp_name, t.toString());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, and then the listener receives the position within
                // items.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        // Inflating with a null parent usually leaves the params null, so the height falls back to
        // WRAP_CONTENT.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        if (layoutParams != null) {
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = layoutParams.width;
            }
            setHeight(layoutParams.height);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setWidth(width);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside-touchable taps can dismiss the popup. Color
        // 0 makes it fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Call this after changing items so the rows and the list height both update.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        adjustListHeight();
    }

    // Sizes the list to show at most five items
    private void adjustListHeight() {
        // The first row is measured with 0 specs (UNSPECIFIED) to get its natural height, and
        // every row is assumed to share it. With 48-pixel rows, 3 items give 144, while 8 items
        // are capped at 5 * 48 = 240 and the rest scroll.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        LinearLayout.LayoutParams itemLayout;
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0);
        int theight = listItem.getMeasuredHeight();
        int count = listAdapter.getCount();
        if (count <= 5) {
            itemLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    theight * count);
        } else if (count > 5) {
            itemLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    theight * 5);
        } else {
            itemLayout = null;
        }
        listView.setLayoutParams(itemLayout);
    }


}
