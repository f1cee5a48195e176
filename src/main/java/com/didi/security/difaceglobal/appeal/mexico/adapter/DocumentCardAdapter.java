/*
 * Lists document cards to photograph. Each row's action reads "take photo" until the card has been
 * marked through addSelectedCard, after which it reads "retake photo". Marked cards are kept in a
 * separate list and matched with contains, which relies on DocumentCardsBean's equals. Marking a
 * card triggers a redraw so its label updates.
 */
package com.didi.security.difaceglobal.appeal.mexico.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.mexico.model.DocumentCardsBean;

import java.util.ArrayList;
import java.util.List;

public class DocumentCardAdapter extends BaseItemAdapter<DocumentCardsBean, DocumentCardAdapter.DocumentCardHolder> {

    /**
     * Never cleared, and setItems does not touch it, so marks survive a refresh of the items.
     */
    private final List<DocumentCardsBean> selectedCards = new ArrayList<>();

    public DocumentCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_materials_submit_item;
    }

    @Override
    protected void bindView(DocumentCardHolder holder, int position, DocumentCardsBean item) {
        holder.titleView.setText(item.getDocName());
        holder.descView.setText(item.getDocDesc());

        // A card counts as photographed when an equal bean has been passed to addSelectedCard.
        if (selectedCards.contains(item)) {
            holder.takePhotoView.setText(R.string.df_retake_photo);
        } else {
            holder.takePhotoView.setText(R.string.df_take_photo);
        }
    }

    @Override
    protected DocumentCardHolder createViewHolder(View view) {
        return new DocumentCardHolder(view);
    }

    /**
     * A card that is already marked is ignored, and no redraw happens in that case.
     */
    public void addSelectedCard(DocumentCardsBean card) {
        if (!selectedCards.contains(card)) {
            selectedCards.add(card);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the title, description and photo-action text views once per inflated row.
     */
    public static final class DocumentCardHolder extends BaseViewHolder2 {

        public final TextView titleView;
        public final TextView descView;
        public final TextView takePhotoView;

        public DocumentCardHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.iv_doc_type_title);
            descView = (TextView) view.findViewById(R.id.iv_doc_type_desc);
            takePhotoView = (TextView) view.findViewById(R.id.iv_doc_type_take_photo);
        }
    }
}
