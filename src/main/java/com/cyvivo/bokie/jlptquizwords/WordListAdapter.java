/*
 * Feeds a RecyclerView with rows built from a list of Word objects, each row showing the word, its
 * FURIGANA and its Thai meaning. The row count is the size given to the constructor rather than
 * the list length. onBindViewHolder turns any position the list cannot supply into a placeholder
 * row.
 */
package com.cyvivo.bokie.jlptquizwords;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.MyViewHolder> {

    private List<Word> WordListsList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView romanji,jp, type,kana, en;

        public MyViewHolder(View view) {
            super(view);
            jp = view.findViewById(R.id.jp);
            kana = view.findViewById(R.id.kana);
            en = view.findViewById(R.id.en);
        }
    }
    private Context context;
    private int  size;

    public WordListAdapter(List<Word> WordListsList, Context context,int size) {
        this.WordListsList = WordListsList;
        this.context = context;
        this.size = size;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {try {
        Word wordlist = WordListsList.get(position);
        holder.jp .setTextColor(0xffff4081);
        holder.jp .setText(wordlist.getJP());
        holder.kana.setText(wordlist.getFURIGANA());
        holder.en   .setText(wordlist.getTH());
    } catch (Exception e) {
        holder.jp .setTextColor(0xff232323);
        holder.jp .setText("unknown");
        holder.kana.setText("?");
        holder.en   .setText("?");
    }
    }

    @Override
    public int getItemCount() {
        return size;
    }

}
