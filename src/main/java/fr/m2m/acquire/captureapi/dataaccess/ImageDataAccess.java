/*
 * Presents a rectangular grid of int pixel values held in a ByteBuffer as an IImageData with row,
 * column and pixel views. init sets the grid size, the buffer and the physical step per row and
 * per column. Every accessor then maps indices to a byte offset in row-major order, 4 bytes per
 * pixel, and maps coordinates to indices by dividing by the step. The nested lists and views hold
 * no data of their own: each keeps one mutable cursor object that is re-pointed on every get or
 * next and handed back, so a returned element stays valid only until the next lookup on the same
 * list. init must run before any accessor, and calling it again changes what every existing view
 * reads.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.capture.review.data.tfm.IColumnData;
import fr.m2m.capture.review.data.tfm.IImageData;
import fr.m2m.capture.review.data.tfm.IPixelData;
import fr.m2m.capture.review.data.tfm.IRowData;

import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ImageDataAccess implements IImageData {
    /**
     * These fields are package-visible so the nested views can read the steps directly; all five
     * stay unset until init runs.
     */
    ByteBuffer bufferData;
    int colCount;
    int rowCount;
    float colStep;
    float rowStep;

    public void init(int rowCount, int colCount, ByteBuffer bufferData, float rowStep, float colStep) {
        this.rowCount = rowCount;
        this.colCount = colCount;
        this.bufferData = bufferData;
        this.rowStep = rowStep;
        this.colStep = colStep;
    }

    @Override
    public float getWidth() {
        // Physical extent is count times step, so 10 columns at 0.5 give 5.0.
        return colCount * colStep;
    }

    @Override
    public float getHeight() {
        return rowCount * rowStep;
    }

    @Override
    public int getColumnCount() {
        return colCount;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    @Override
    public float getValue(float horizontalCoord, float verticalCoord) {
        // A coordinate maps to the cell that contains it: with colStep 0.5, a coordinate of 1.3
        // gives floor(2.6), which is column 2.
        int col = (int) Math.floor(horizontalCoord / colStep);
        int row = (int) Math.floor(verticalCoord / rowStep);
        return getPixelValue(col, row);
    }

    @Override
    public float getPixelValue(int colIndex, int rowIndex) {
        // Row-major layout, 4 bytes per pixel: with colCount 10, column 3 of row 2 sits at byte
        // (2*10+3)*4 = 92. Indices are used as given, so a column equal to colCount lands on
        // column 0 of the next row, and only an offset beyond the buffer limit makes getInt throw
        // IndexOutOfBoundsException.
        return bufferData.getInt((rowIndex * colCount + colIndex) * 4 );
    }

    @Override
    public Collection<IPixelData> getPixels() {
        // Each call builds a new collection, but every iterator from it returns that collection's
        // single PixelData.
        return new PixelDataCollection(this);
    }

    public IImageData limit(float startHorizontalCoord, float endHorizonatCoord, float startVerticalCoord,
            float endVerticalCoord) {
        // Cropping is not available on this grid; any call throws.
        throw new UnsupportedOperationException();
    }

    private static class PixelDataCollection extends AbstractCollection<IPixelData> {

        private final ImageDataAccess imageData;

        private final PixelData pixelData;

        public PixelDataCollection(ImageDataAccess imageData) {
            this.imageData = imageData;
            pixelData = new PixelData(imageData);
        }

        /**
         * Walks row by row: with 3 columns, successive next calls give (0,0), (1,0), (2,0), then
         * wrap to (0,1). Each call returns the same PixelData moved to the new cell, so values
         * must be copied before advancing. A grid that is empty in either dimension makes hasNext
         * false at once.
         */
        @Override
        public Iterator<IPixelData> iterator() {
            return new Iterator<IPixelData>() {

                int columnIndex = 0;
                int rowIndex = 0;

                @Override
                public boolean hasNext() {
                    return (columnIndex < imageData.getColumnCount()) && (rowIndex < imageData.getRowCount());
                }

                @Override
                public IPixelData next() {
                    pixelData.columnIndex = columnIndex;
                    pixelData.rowIndex = rowIndex;
                    columnIndex++;
                    if (columnIndex >= imageData.getColumnCount()) {
                        rowIndex++;
                        columnIndex = 0;
                    }
                    return pixelData;
                }
            };
        }

        @Override
        public int size() {
            // Columns times rows, the same count the iterator yields.
            return imageData.getColumnCount() * imageData.getRowCount();
        }

    }

    /**
     * Cursor over one cell; whichever list owns it writes columnIndex and rowIndex before handing
     * it out.
     */
    private static class PixelData implements IPixelData {

        private final ImageDataAccess imageData;

        private int columnIndex;

        private int rowIndex;

        public PixelData(ImageDataAccess imageData) {
            this.imageData = imageData;
        }

        @Override
        public float getValue() {
            return imageData.getPixelValue(columnIndex, rowIndex);
        }

        @Override
        public float getHorizontalCoord() {
            return columnIndex * imageData.colStep;
        }

        @Override
        public float getVerticalCoord() {
            return rowIndex * imageData.rowStep;
        }

    }

    /**
     * One shared list per image, built with this during construction. It reads the counts on each
     * call, so it stays valid across later init calls.
     */
    private final ColumnDataList columnDataList = new ColumnDataList(this);

    @Override
    public List<IColumnData> getColumns() {
        return columnDataList;
    }

    private static class ColumnDataList extends AbstractList<IColumnData> {

        private final ImageDataAccess imageData;

        private final ColumnData columnData;

        public ColumnDataList(ImageDataAccess imageData) {
            this.imageData = imageData;
            columnData = new ColumnData(imageData);
        }

        /**
         * Returns the single ColumnData moved to index, so a column obtained earlier from this
         * list now points at the same index.
         */
        @Override
        public IColumnData get(int index) {
            columnData.columnIndex = index;
            return columnData;
        }

        @Override
        public int size() {
            return imageData.getColumnCount();
        }

    }

    private static class ColumnData implements IColumnData {

        private final ImageDataAccess imageData;

        private final ColumnPixelDataList pixelDataList;

        private int columnIndex;

        public ColumnData(ImageDataAccess imageData) {
            this.imageData = imageData;
            pixelDataList = new ColumnPixelDataList(imageData);
        }

        @Override
        public float getHorizontalCoord() {
            return columnIndex * imageData.colStep;
        }

        @Override
        public float getHeight() {
            return imageData.getHeight();
        }

        @Override
        public float getValue(float verticalCoord) {
            // The vertical coordinate becomes a row by floor division, as in
            // ImageDataAccess.getValue.
            int rowIndex = (int) Math.floor(verticalCoord / imageData.rowStep);
            float value = imageData.getPixelValue(columnIndex, rowIndex);
            return value;
        }

        @Override
        public List<IPixelData> getPixels() {
            // The column's pixel list is shared too, so it follows whichever column last called
            // getPixels.
            pixelDataList.columnIndex = columnIndex;
            return pixelDataList;
        }

    }

    private static class ColumnPixelDataList extends AbstractList<IPixelData> {

        private final ImageDataAccess imageData;

        private final PixelData pixelData;

        private int columnIndex;

        public ColumnPixelDataList(ImageDataAccess imageData) {
            this.imageData = imageData;
            pixelData = new PixelData(imageData);
        }

        /**
         * Here the index is the row, so the list runs down the fixed column.
         */
        @Override
        public IPixelData get(int index) {
            pixelData.columnIndex = columnIndex;
            pixelData.rowIndex = index;
            return pixelData;
        }

        @Override
        public int size() {
            return imageData.getRowCount();
        }

    }

    /**
     * Follows the same sharing rule as columnDataList, applied to rows.
     */
    private final RowDataList rowDataList = new RowDataList(this);

    @Override
    public List<IRowData> getRows() {
        return rowDataList;
    }

    private static class RowDataList extends AbstractList<IRowData> {

        private final ImageDataAccess imageData;

        private final RowData rowData;

        public RowDataList(ImageDataAccess imageData) {
            this.imageData = imageData;
            rowData = new RowData(imageData);
        }

        @Override
        public IRowData get(int index) {
            // Moves the single RowData to index, so a row obtained earlier also moves.
            rowData.rowIndex = index;
            return rowData;
        }

        @Override
        public int size() {
            return imageData.getRowCount();
        }

    }

    /**
     * Mirrors ColumnData with rows and columns swapped: the row index is fixed and horizontal
     * coordinates select the column.
     */
    private static class RowData implements IRowData {

        private final ImageDataAccess imageData;

        private final RowPixelDataList pixelDataList;

        private int rowIndex;

        public RowData(ImageDataAccess imageData) {
            this.imageData = imageData;
            pixelDataList = new RowPixelDataList(imageData);
        }

        @Override
        public float getVerticalCoord() {
            return rowIndex * imageData.rowStep;
        }

        @Override
        public float getWidth() {
            return imageData.getWidth();
        }

        @Override
        public float getValue(float horizontalCoord) {
            int colIndex = (int) Math.floor(horizontalCoord / imageData.colStep);
            float value = imageData.getPixelValue(colIndex, rowIndex);
            return value;
        }

        @Override
        public List<IPixelData> getPixels() {
            // The pixel list is shared, so it follows the row that most recently called getPixels.
            pixelDataList.rowIndex = rowIndex;
            return pixelDataList;
        }

    }

    private static class RowPixelDataList extends AbstractList<IPixelData> {

        private final ImageDataAccess imageData;

        private final PixelData pixelData;

        private int rowIndex;

        public RowPixelDataList(ImageDataAccess imageData) {
            this.imageData = imageData;
            pixelData = new PixelData(imageData);
        }

        @Override
        public IPixelData get(int index) {
            // Here the index is the column, walking along the fixed row.
            pixelData.columnIndex = index;
            pixelData.rowIndex = rowIndex;
            return pixelData;
        }

        @Override
        public int size() {
            return imageData.getColumnCount();
        }

    }

}
