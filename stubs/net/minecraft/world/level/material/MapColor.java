// Stand-in for Minecraft's MapColor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor GRASS = new MapColor(1, 8368696);
    public static final MapColor SAND = new MapColor(2, 16247203);
    public static final MapColor FIRE = new MapColor(4, 16711680);
    public static final MapColor f_283828_ = new MapColor(5, 10526975);
    public static final MapColor PLANT = new MapColor(7, 31744);
    public static final MapColor f_283811_ = new MapColor(8, 16777215);
    public static final MapColor DIRT = new MapColor(10, 9923917);
    public static final MapColor STONE = new MapColor(11, 7368816);
    public static final MapColor WATER = new MapColor(12, 4210943);
    public static final MapColor WOOD = new MapColor(13, 9402184);
    public static final MapColor f_283942_ = new MapColor(14, 16776437);
    public static final MapColor f_283869_ = new MapColor(17, 6724056);
    public static final MapColor f_283818_ = new MapColor(21, 5000268);
    public static final MapColor f_283889_ = new MapColor(24, 8339378);
    public static final MapColor f_283743_ = new MapColor(25, 3361970);
    public static final MapColor f_283927_ = new MapColor(29, 1644825);
    public static final MapColor f_283757_ = new MapColor(30, 16445005);
    public static final MapColor f_283804_ = new MapColor(53, 9715024);

    public final int id;
    public final int col;

    /**
     * Public here and records nothing, whereas Minecraft's MapColor constructor is private and
     * stores each colour in a table indexed by its id.
     */
    public MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
