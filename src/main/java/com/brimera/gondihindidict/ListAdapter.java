/*
 * Supplies the rows of the word list: each row shows one entry's Hindi and Gondi text from the
 * visible list, and a tap on the row or its sound icon hands that entry to the listener. The
 * visible list starts as the very list passed in, so changes made to that list from outside show
 * up once the adapter is notified. The filter replaces the visible list with a new, narrowed list
 * and leaves the original unchanged.
 */
package com.brimera.gondihindidict;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder>
        implements Filterable {
    private ArrayList<words> wordsList = new ArrayList<>();
    private ArrayList<words> wordsListFiltered = new ArrayList<>();
    private WordsAdapterListener listener;
    private LayoutInflater inflater;
    Context context;

    public ListAdapter(Context context, ArrayList<words> wordsList, WordsAdapterListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        // Both fields point at the same list object, so until a non-empty filter runs, the visible
        // rows are exactly the caller's list.
        this.wordsList = wordsList;
        this.wordsListFiltered = wordsList;
    }


    @Override
    public ListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.list_word_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListAdapter.MyViewHolder holder, int position) {
        // Positions index the visible list, not the full one, which keeps binding in step with
        // getItemCount.
        final words current = wordsListFiltered.get(position);
        holder.hindi.setText(current.getHindi());
        holder.gondi.setText(current.getGondi());

    }

    @Override
    public int getItemCount() {
        return wordsListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list rather than giving an empty result.
                if (charString.isEmpty()) {
                    wordsListFiltered = wordsList;
                } else {
                    ArrayList<words> filteredList = new ArrayList<>();
                    for (words row : wordsList) {
                        // Matching is a case-insensitive substring test on the Gondi text only;
                        // for example, the query "AB" keeps a row whose Gondi is "xabc" but drops
                        // a row that matches only in Hindi.
                        if (row.getGondi().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    wordsListFiltered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = wordsListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The results are read back and the whole list is redrawn, since filtering may add
                // or drop any number of rows.
                wordsListFiltered = (ArrayList<words>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface WordsAdapterListener {
        void onWordSelected(words word);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView hindi, gondi;
        ImageView action;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            hindi = itemView.findViewById(R.id.tv_hindi);
            gondi = itemView.findViewById(R.id.tv_gondi);
            action = itemView.findViewById(R.id.iv_sound);
            action.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the visible list, so the
            // listener receives the entry shown on screen; taps on the row and on its sound icon
            // both arrive here.
            listener.onWordSelected(wordsListFiltered.get(getAdapterPosition()));
        }
    }
}
