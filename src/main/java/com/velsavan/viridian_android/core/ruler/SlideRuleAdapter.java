/*
 * Feeds a horizontal TwoWayView with ruler cells and tracks which cell sits at the centre of the
 * screen. The constructor pads the caller's list with blank cells at both ends so the first and
 * last real items can reach the centre. Scroll, fling and click callbacks then pick a real item,
 * report it through SlideRuleListener and smooth-scroll it to the centring offset.
 * setSelectedIndex starts the same path for an initial position.
 */
package com.velsavan.viridian_android.core.ruler;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;

import java.util.ArrayList;

import org.lucasr.twowayview.TwoWayView;

public class SlideRuleAdapter extends BaseAdapter implements TwoWayView.OnScrollListener, AdapterView.OnItemClickListener{
    static class ViewHolder {
        @BindView(R.id.slide_ruler_generic_upper_line)
        View upperLine;
        @BindView(R.id.slide_ruler_generic_text_view)
        TextView text;
        @BindView(R.id.slide_ruler_generic_lower_line)
        View lowerLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private final ArrayList<ISlideRuleObject> items;
    private final Context context;

    /**
     * Changed only through setSelectedItem, which also notifies the listener.
     */
    private ISlideRuleObject selectedItem;

    /**
     * Must be set before any selection happens, since setSelectedItem calls it directly.
     */
    private SlideRuleListener slideRuleListener;

    public void setSlideRuleListener(SlideRuleListener slideRuleListener) {
        this.slideRuleListener = slideRuleListener;
    }

    private int paddingCount;
    private boolean autoAdjust;
    private int initialIndex;
    /**
     * While true, scroll state changes keep steering the view toward initialIndex instead of
     * snapping to the middle.
     */
    private boolean initialScroll;

    private final float cellWidth;
    private final int displayWidth;

    public void setSelectedIndex(TwoWayView parent, int index, boolean showPaddingPositions){
        // With showPaddingPositions the jump lands five positions earlier; index is an adapter
        // position that counts the leading blanks.
        parent.setSelection((showPaddingPositions?index-5:index));
        this.initialIndex = index;
        initialScroll = true;
        // Calls the scroll handler directly so the initial centring starts without waiting for a
        // real scroll event.
        onScrollStateChanged(parent, TwoWayView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private int calculateOffset(){
        // Left-edge offset that centres one cell: with displayWidth 1080 and cellWidth 60 px it is
        // 540 - 30 = 510.
        return Math.round((displayWidth/2) - (cellWidth/2));
    }

    private void setSelectedItem(ISlideRuleObject item) {
        this.selectedItem = item;
        slideRuleListener.selectedValueChanged(item);
    }

    public ISlideRuleObject getSelectedItem() {
        return selectedItem;
    }

    public SlideRuleAdapter(Context context, ArrayList<ISlideRuleObject> items){
        this.context = context;
        this.items = items;
        Resources res = this.context.getResources();
        this.displayWidth = res.getDisplayMetrics().widthPixels;
        this.cellWidth = res.getDimension(R.dimen.ruler_cell_width_px);
        padItems();
    }

    private void padItems() {
        // Enough blanks to cover half the screen: 1080 / 2 = 540, and 540 / 60 rounds to 9 blanks
        // on each side. The same blank objects are inserted at both ends.
        paddingCount = (int) Math.round(((double) (displayWidth /2))/cellWidth);
        ArrayList<ISlideRuleObject> padding = new ArrayList<>();
        for(int i=0; i<paddingCount; i++)
            padding.add(new BlankSlideRuleObject());
        items.addAll(0, padding);
        items.addAll(padding);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(context, convertView, parent);
    }

    @Override
    public void onScrollStateChanged(TwoWayView view, int scrollState) {
        if(initialScroll){
            // Once the target is within the visible range, a final centring scroll runs and the
            // item is selected; otherwise a 400 ms scroll runs and the flag stays set so the next
            // state change tries again.
            if(view.getLastVisiblePosition() > initialIndex) {
                view.smoothScrollToPositionFromOffset(initialIndex, calculateOffset());
                initialScroll = false;
                setSelectedItem(items.get(initialIndex));
            }
            else {
                view.smoothScrollToPositionFromOffset(initialIndex, calculateOffset(), 400);
            }
            
        }
        else if(scrollState == TwoWayView.OnScrollListener.SCROLL_STATE_FLING
                || scrollState == TwoWayView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
            autoAdjust = true;

        else if (scrollState == TwoWayView.OnScrollListener.SCROLL_STATE_IDLE && autoAdjust){
            // A touch scroll or fling sets autoAdjust, and the next idle state clears it, so each
            // gesture ends in one snap.
            autoAdjust = false;

            // find middle of view
            int maxPos = view.getLastVisiblePosition();
            int minPos = view.getFirstVisiblePosition();

            int middleIdx;
            // Both branches take the integer midpoint of the visible range; for example, first 10
            // and last 28 give 19.
            if(maxPos < items.size()/2)
                middleIdx = Math.round((maxPos + minPos)/2);
            else
                middleIdx = (maxPos + minPos)/2;

            // Clamps into the real items: with 9 blanks per side and 50 items (68 in all) the
            // allowed range is 9 to 58.
            if(middleIdx < paddingCount)
                middleIdx = paddingCount;

            if (middleIdx > items.size() - paddingCount - 1)
                middleIdx = items.size() - paddingCount - 1;

            setSelectedItem(items.get(middleIdx));
            view.smoothScrollToPositionFromOffset(middleIdx, calculateOffset());
        }
    }

    @Override
    public void onScroll(TwoWayView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // find middle of view
        int maxPos = view.getLastVisiblePosition();
        int minPos = view.getFirstVisiblePosition();
        // Reports the cell nearest the middle on every scroll frame, clamped to the real items as
        // when idle.
        int middleIdx = (maxPos + minPos)/2;
        if(middleIdx < paddingCount)
            middleIdx = paddingCount;
        if (middleIdx > items.size() - paddingCount - 1)
            middleIdx = items.size() - paddingCount - 1;

        setSelectedItem(items.get(middleIdx));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Clicks on padding blanks are ignored, using the same bounds as the scroll clamping.
        if(index < paddingCount || index > items.size() - paddingCount - 1)
            return;

        setSelectedItem(items.get(index));

        // center it to the clicked view
        TwoWayView twv = (TwoWayView) adapterView;
        twv.smoothScrollToPositionFromOffset(index, calculateOffset());
    }
}
