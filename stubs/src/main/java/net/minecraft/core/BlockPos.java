// Stand-in for Minecraft: a block position
package net.minecraft.core;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // x
    public int m_123341_() {
        return x;
    }

    // y
    public int m_123342_() {
        return y;
    }

    // z
    public int m_123343_() {
        return z;
    }

    // above
    public BlockPos m_6630_(int distance) {
        // Every call here builds a new position, even for a distance of 0, as do the east and
        // north offsets below; Minecraft returns the same instance when the distance is 0.
        return new BlockPos(x, y + distance, z);
    }

    // east (+x)
    public BlockPos m_122030_(int distance) {
        return new BlockPos(x + distance, y, z);
    }

    // north (-z)
    public BlockPos m_122020_(int distance) {
        return new BlockPos(x, y, z - distance);
    }

    // mutable copy
    public MutableBlockPos m_122032_() {
        return new MutableBlockPos(x, y, z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos other && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    public static class MutableBlockPos extends BlockPos {

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        // move by an offset
        public MutableBlockPos m_122184_(int dx, int dy, int dz) {
            x += dx;
            y += dy;
            z += dz;
            return this;
        }

        // set x
        public MutableBlockPos m_142451_(int x) {
            this.x = x;
            return this;
        }

        // set y
        public MutableBlockPos m_142448_(int y) {
            this.y = y;
            return this;
        }

        // set z
        public MutableBlockPos m_142443_(int z) {
            this.z = z;
            return this;
        }
    }
}
