// Stand-in for the maker's framework (not the real one): a (row, col) cell of a grid.
package core.base.app.grid;

public class GridCell {

    public final int row;
    public final int col;

    public GridCell(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
