/*
 * Builds a random Frost Den floor plan on an 8 by 8 grid of 15-block cells, then turns it into
 * structure pieces. generate grows a tree of rooms from the entrance cell and fits a 2 by 2 boss
 * arena beside the deepest room it can. It then adds some extra doorways and assigns room types
 * and rotations. build reads the cells and edges that generate left and adds one piece per room,
 * one for the arena and one per edge, plus the shaft and the surface entrance.
 */
package com.valvilor.world;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** Lays out the Frost Den rooms on a grid and adds their pieces. */
public final class FrostDenLayout {
    static final int GRID = 8;
    static final int START = 3;
    static final int CELL = 15;

    /**
     * Maps a grid index to the low corner of that cell while keeping the entrance cell centred on
     * cx. For example, gx 3 gives cx - 7, so that cell covers cx - 7 to cx + 7, and gx 0 gives cx
     * - 52.
     */
    static int cellX(final int cx, final int gx) { return cx - CELL / 2 + (gx - START) * CELL; }
    static int cellZ(final int cz, final int gz) { return cz - CELL / 2 + (gz - START) * CELL; }

    private static final String[] TYPES = {"den", "crypt", "frozen_lake", "crystal_cavern",
            "kennel", "storage", "cave", "cave_den"};
    private static final int[] WEIGHTS = {4, 3, 2, 3, 3, 3, 3, 3};
    private static final int[] MAX = {3, 2, 3, 3, 3, 1, 3, 3};
    private static final int[][] DIRS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    /**
     * A null cell is empty, "?" marks a room not yet typed, and "boss" fills all four arena cells.
     */
    final String[][] cells = new String[GRID][GRID];
    final Rotation[][] rot = new Rotation[GRID][GRID];
    /**
     * Each entry {ax, az, bx, bz} joins two adjacent cells and is read in either direction; build
     * turns every entry into a door piece.
     */
    final List<int[]> edges = new ArrayList<>();
    /**
     * This is the low-x, low-z corner of the arena, and it stays -1 until an arena is placed.
     */
    int bossX = -1;
    int bossZ = -1;

    private static boolean in(final int x, final int z) { return x >= 0 && z >= 0 && x < GRID && z < GRID; }

    private boolean free(final int x, final int z) { return in(x, z) && cells[x][z] == null; }

    private boolean linked(final int ax, final int az, final int bx, final int bz) {
        for (final int[] e : edges) {
            if ((e[0] == ax && e[1] == az && e[2] == bx && e[3] == bz)
                    || (e[0] == bx && e[1] == bz && e[2] == ax && e[3] == az)) return true;
        }
        return false;
    }

    /** Returns null when no complete layout fits for this random source. */
    static FrostDenLayout generate(final RandomSource r) {
        final FrostDenLayout l = new FrostDenLayout();
        l.cells[START][START] = "entrance";
        final List<int[]> rooms = new ArrayList<>();
        rooms.add(new int[]{START, START});
        // Because rooms includes the entrance, the loop aims for target + 1 cells. The guard stops
        // it after 400 attempts, and any result with at least 8 cells is kept.
        final int target = 9 + r.m_188503_(5);
        for (int guard = 0; rooms.size() < target + 1 && guard++ < 400; ) {
            // Each new room gets exactly one edge to its parent, so the rooms form a tree at this
            // point.
            final int[] from = r.m_188499_() ? rooms.get(rooms.size() - 1)
                    : rooms.get(r.m_188503_(rooms.size()));
            final int[] d = DIRS[r.m_188503_(4)];
            final int nx = from[0] + d[0];
            final int nz = from[1] + d[1];
            if (!l.free(nx, nz)) continue;
            l.cells[nx][nz] = "?";
            l.edges.add(new int[]{from[0], from[1], nx, nz});
            rooms.add(new int[]{nx, nz});
        }
        if (rooms.size() < 8) return null;
        // The distances are computed before any extra doorways exist, so they are depths in that
        // tree.
        final int[][] dist = l.distances();
        final List<int[]> order = new ArrayList<>(rooms.subList(1, rooms.size()));
        // Farthest rooms first, so the boss arena ends up deep in the den
        order.sort((a, b) -> dist[b[0]][b[1]] - dist[a[0]][a[1]]);
        outer: for (final int[] c : order) {
            for (final int[] d : shuffled(r)) {
                final int nx = c[0] + d[0];
                final int nz = c[1] + d[1];
                // Tries the four 2 by 2 squares that contain the neighbour cell, so the doorway
                // from room c always lands on an arena cell.
                for (int ax = 0; ax <= 1; ax++) {
                    for (int az = 0; az <= 1; az++) {
                        final int bx = nx - ax;
                        final int bz = nz - az;
                        if (l.free(bx, bz) && l.free(bx + 1, bz)
                                && l.free(bx, bz + 1) && l.free(bx + 1, bz + 1)) {
                            l.bossX = bx;
                            l.bossZ = bz;
                            for (int i = 0; i <= 1; i++) {
                                for (int j = 0; j <= 1; j++) l.cells[bx + i][bz + j] = "boss";
                            }
                            l.edges.add(new int[]{c[0], c[1], nx, nz});
                            break outer;
                        }
                    }
                }
            }
        }
        if (l.bossX < 0) return null;
        for (final int[] a : rooms) {
            for (final int[] d : DIRS) {
                final int bx = a[0] + d[0];
                final int bz = a[1] + d[1];
                // Excluding the arena keeps it at a single doorway, and linked stops a pair from
                // getting two doors. Because of short-circuiting, the one-in-four draw happens
                // only for candidates that pass the other tests, so reordering them changes every
                // later draw and with it the layout.
                if (!in(bx, bz) || l.cells[bx][bz] == null || "boss".equals(l.cells[bx][bz])
                        || l.linked(a[0], a[1], bx, bz) || r.m_188503_(4) != 0) continue;
                l.edges.add(new int[]{a[0], a[1], bx, bz});
            }
        }
        final List<int[]> others = new ArrayList<>(rooms.subList(1, rooms.size()));
        // The test c == shrine below compares array identity, not coordinates.
        final int[] shrine = others.get(r.m_188503_(others.size()));
        l.cells[shrine[0]][shrine[1]] = "shrine";
        final int[] used = new int[TYPES.length];
        for (final int[] c : others) {
            if (c == shrine) continue;
            int pick;
            do {
                pick = weighted(r);
            } while (used[pick] >= MAX[pick]);
            used[pick]++;
            l.cells[c[0]][c[1]] = TYPES[pick];
        }
        // The entrance gets a rotation too. Arena cells get none because build places the arena
        // unrotated.
        for (final int[] c : rooms) l.rot[c[0]][c[1]] = Rotation.m_221990_(r);
        return l;
    }

    private static int[][] shuffled(final RandomSource r) {
        final int[][] d = Arrays.copyOf(DIRS, 4);
        for (int i = 3; i > 0; i--) {
            final int j = r.m_188503_(i + 1);
            final int[] t = d[i];
            d[i] = d[j];
            d[j] = t;
        }
        return d;
    }

    private static int weighted(final RandomSource r) {
        int total = 0;
        for (final int w : WEIGHTS) total += w;
        // The weights sum to 24. For a draw of 5, subtracting 4 leaves 1 and subtracting 3 goes
        // negative, so index 1 (crypt) is chosen.
        int v = r.m_188503_(total);
        for (int i = 0; i < WEIGHTS.length; i++) {
            v -= WEIGHTS[i];
            if (v < 0) return i;
        }
        return 0;
    }

    /**
     * Runs a breadth-first search from the entrance along edges, and cells it never reaches stay
     * -1.
     */
    private int[][] distances() {
        final int[][] dist = new int[GRID][GRID];
        for (final int[] row : dist) Arrays.fill(row, -1);
        final Deque<int[]> queue = new ArrayDeque<>();
        dist[START][START] = 0;
        queue.add(new int[]{START, START});
        while (!queue.isEmpty()) {
            final int[] c = queue.poll();
            for (final int[] e : edges) {
                int[] n = null;
                if (e[0] == c[0] && e[1] == c[1]) n = new int[]{e[2], e[3]};
                else if (e[2] == c[0] && e[3] == c[1]) n = new int[]{e[0], e[1]};
                if (n != null && dist[n[0]][n[1]] < 0) {
                    dist[n[0]][n[1]] = dist[c[0]][c[1]] + 1;
                    queue.add(n);
                }
            }
        }
        return dist;
    }

    void build(final StructurePiecesBuilder builder, final StructureTemplateManager manager,
               final int cx, final int cz, final int floorY, final int surface) {
        for (int gx = 0; gx < GRID; gx++) {
            for (int gz = 0; gz < GRID; gz++) {
                final String type = cells[gx][gz];
                if (type == null || "boss".equals(type)) continue;
                // Pivot 7 is the middle block of a 15-block cell (offsets 0 to 14).
                builder.m_142679_(new FrostDenPiece(manager, "room_" + type,
                        new BlockPos(cellX(cx, gx), floorY, cellZ(cz, gz)),
                        rot[gx][gz], 7));
            }
        }
        builder.m_142679_(new FrostDenPiece(manager, "boss_arena",
                new BlockPos(cellX(cx, bossX), floorY, cellZ(cz, bossZ)),
                Rotation.NONE, 0));
        for (final int[] e : edges) {
            final int ax = Math.min(e[0], e[2]);
            final int az = Math.min(e[1], e[3]);
            // The door sits on the shared wall. For an east-west pair it goes at x + 14, the last
            // block of the lower cell, and z + 5; a north-south pair swaps the axes.
            final boolean eastWest = e[0] != e[2];
            final BlockPos pos = eastWest
                    ? new BlockPos(cellX(cx, ax) + 14, floorY,
                    cellZ(cz, az) + 5)
                    : new BlockPos(cellX(cx, ax) + 5, floorY,
                    cellZ(cz, az) + 14);
            builder.m_142679_(new FrostDenPiece(manager,
                    eastWest ? "door_ew" : "door_ns", pos, Rotation.NONE, 0));
        }
        builder.m_142679_(new FrostDenShaftPiece(cx, cz, floorY + 1,
                floorY + 9, surface));
        builder.m_142679_(new FrostDenPiece(manager, "entrance",
                new BlockPos(cx - 5, surface - 2,
                        cz - 5), Rotation.NONE, 0));
    }
}
