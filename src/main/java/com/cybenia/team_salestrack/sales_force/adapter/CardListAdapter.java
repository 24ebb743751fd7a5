/*
 * Binds a list of card entries to rows that show each card's name. A tap on a row opens
 * CardDetailActivity. The intent carries no extras, so every row opens the detail screen the same
 * way whichever card was tapped.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.dashboard.CardDetailActivity;
import com.cybenia.team_salestrack.sales_force.models.response.CardResponse;

import java.util.ArrayList;

/**
 * Declared with the generic RecyclerView.ViewHolder, so onBindViewHolder has to cast to reach the
 * row views.
 */
public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference: changes the caller makes to this list are not shown until the adapter is
     * notified.
     */
    private final ArrayList<CardResponse.CardList> cardList;
    private final LayoutInflater inflater;

    public CardListAdapter(Context context, ArrayList<CardResponse.CardList> cardList) {
        this.context = context;
        this.cardList = cardList;
        this.inflater = LayoutInflater.from(context);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the row_cards layout; there is one view type.
        View cardView = inflater.inflate(R.layout.row_cards, parent, false);
        return new CardViewHolder(cardView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CardViewHolder. Adding a
        // second view type would need a type check here.
        final CardViewHolder cardHolder = (CardViewHolder) holder;
        cardHolder.tvName.setText(cardList.get(position).getName());
        cardHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No card id or data is attached, so this does not tell CardDetailActivity which
                // card was chosen.
                Intent intent = new Intent(context, CardDetailActivity.class);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    /**
     * Finds the name, designation and container views once per inflated row; bind sets only the
     * name and the click.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDesignation;
        LinearLayout llMain;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.card_name);
            tvDesignation = itemView.findViewById(R.id.card_designation);
            llMain = itemView.findViewById(R.id.ll_main);
        }
    }


}
