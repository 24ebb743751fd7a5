package com.cybenia.team_salestrack.sales_force.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;

/**
 * Swipe handling for the meeting list: a row swiped right uncovers a "Summary" button; a full
 * swipe presses it (onRightClicked with the row's position) and the row springs back.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    public static abstract class SwipeControllerActions {
        public abstract void onRightClicked(int position);
    }

    private final SwipeControllerActions actions;
    private final Paint paint = new Paint();
    private final int buttonColor;
    private View swipedView;
    private float swipedX;

    public SwipeController(SwipeControllerActions actions, Context context) {
        this.actions = actions;
        buttonColor = ContextCompat.getColor(context, R.color.login_bg);
        paint.setAntiAlias(true);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Only rows MeetingsAdapter tags "normal" (attended, summary still open) can be swiped, and
     * only to the right.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, "normal".equals(viewHolder.itemView.getTag()) ? ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        // Rebinding the row puts it back in place.
        if (viewHolder.getBindingAdapter() != null)
            viewHolder.getBindingAdapter().notifyItemChanged(position);
        actions.onRightClicked(position);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        swipedView = viewHolder.itemView;
        swipedX = dX;
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        swipedView = null;
    }

    /**
     * Draws the Summary button in the space the swiped row uncovers; the list calls this from its
     * item decoration on every frame.
     */
    public void onDraw(Canvas c) {
        if (swipedView == null || swipedX <= 0)
            return;
        RectF button = new RectF(swipedView.getLeft(), swipedView.getTop(), swipedView.getLeft() + swipedX, swipedView.getBottom());
        paint.setColor(buttonColor);
        c.drawRect(button, paint);
        paint.setColor(Color.WHITE);
        String text = "Summary";
        c.drawText(text, button.centerX() - paint.measureText(text) / 2, button.centerY() + paint.getTextSize() / 3, paint);
    }
}
