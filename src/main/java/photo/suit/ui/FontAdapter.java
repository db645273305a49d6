/*
 * Lists fonts in a RecyclerView, each row showing the word Font drawn in the typeface at its index
 * in typefaces. Every row gets a FontClickListener holding this adapter and the row index. That
 * listener reads the adapter's listener field at tap time to reach the text screen and apply the
 * font.
 */
package photo.suit.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.indian.app.police_photo_suit.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    public FontSelectionListener listener;
    public Context context;
    public ArrayList<Typeface> typefaces;

    /**
     * Declares no methods. FontClickListener casts the stored listener to
     * TextActivity.FontDialogListener, so the object passed to the constructor must be one.
     */
    public interface FontSelectionListener {

    }

    public class FontHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public FontHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tvFontName);
        }
    }

    public FontAdapter(Context context, ArrayList<Typeface> typefaces, FontSelectionListener listener) {
        this.context = context;
        this.typefaces = typefaces;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates through the context given to the constructor rather than the parent's context.
        RecyclerView.ViewHolder fontHolder = new FontAdapter.FontHolder(LayoutInflater.from(this.context).inflate(R.layout.row_font, viewGroup, false));
        return fontHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FontAdapter.FontHolder fontHolder = (FontAdapter.FontHolder) viewHolder;
        fontHolder.nameView.setText("Font");
        // The typeface shown here comes from this list, while the one applied on tap is loaded by
        // index in FontClickListener.
        fontHolder.nameView.setTypeface(this.typefaces.get(i));
        fontHolder.itemView.setOnClickListener(new FontClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.typefaces.size();
    }

}
