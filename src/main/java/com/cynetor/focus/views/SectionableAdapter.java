package com.cynetor.focus.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lays out items of several sections as rows of a list: each row holds as many items of one
 * section as the row layout has cells, and a section's first row shows its title above them.
 * The row layout holds the title (headerResource) and a group (imageResource) whose children are
 * the cells; a cell holds the image, the type badge and the selection frame, in that order.
 */
public abstract class SectionableAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int layoutResource;
    private final int headerResource;
    private final int imageResource;
    private final int columns;

    /**
     * frameResource is not read: the frame is a cell's third child.
     */
    public SectionableAdapter(LayoutInflater inflater, int layoutResource, int headerResource, int imageResource, int frameResource) {
        this.inflater = inflater;
        this.layoutResource = layoutResource;
        this.headerResource = headerResource;
        this.imageResource = imageResource;
        // The column count is the number of cells in the row layout. It is read once, by inflating
        // a spare row.
        this.columns = ((ViewGroup) inflater.inflate(layoutResource, null).findViewById(imageResource)).getChildCount();
    }

    protected abstract int getItemCount();

    protected abstract int getSectionCount();

    protected abstract int getItemCountInSection(int section);

    protected abstract int getSectionForPosition(int position);

    protected abstract String getSectionTitle(int section);

    protected abstract void bindItemViews(View holder, View frame, View image, View type, int position);

    private int rowsInSection(int section) {
        // Rounds up: 7 items in 3 columns take (7 + 2) / 3 = 3 rows, and an empty section takes
        // none.
        return (getItemCountInSection(section) + columns - 1) / columns;
    }

    @Override
    public int getCount() {
        int rows = 0;
        // Sections are summed on every call, so the count follows the data without a cache.
        for (int i = 0; i < getSectionCount(); i++) {
            rows += rowsInSection(i);
        }
        return rows;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResource, parent, false);
        }
        // Finds the section of the row and the flat position of its first item.
        int section = 0;
        int first = 0;
        // Skips whole sections until the row falls inside one; row is then the index within that
        // section.
        while (row >= rowsInSection(section)) {
            row -= rowsInSection(section);
            first += getItemCountInSection(section);
            section++;
        }
        // Example with 3 columns and sections of 7 and 4: row 4 is row 1 of section 1, so first =
        // 7 + 3 = 10 and last = 11.
        first += row * columns;
        // last is one past the section's final flat position.
        int last = first - row * columns + getItemCountInSection(section);

        TextView header = (TextView) convertView.findViewById(headerResource);
        // Only a section's first row shows the title. A reused row must have its title reset
        // either way.
        header.setVisibility(row == 0 ? View.VISIBLE : View.GONE);
        header.setText(getSectionTitle(section));
        ViewGroup cells = (ViewGroup) convertView.findViewById(imageResource);
        for (int i = 0; i < columns; i++) {
            ViewGroup cell = (ViewGroup) cells.getChildAt(i);
            if (first + i < last) {
                cell.setVisibility(View.VISIBLE);
                // A cell's children, in order: 0 is the image, 1 the type badge, 2 the frame.
                bindItemViews(cell, cell.getChildAt(2), cell.getChildAt(0), cell.getChildAt(1), first + i);
            } else {
                // INVISIBLE rather than GONE, so the empty cells of a short last row keep their
                // width and the columns stay lined up.
                cell.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }
}
