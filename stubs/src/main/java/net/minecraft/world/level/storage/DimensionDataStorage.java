// Stand-in for Minecraft: a level's saved data by id, kept in memory and in <dir>/<id>.dat
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dir) {
        this.dir = dir;
    }

    // computeIfAbsent
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String id) {
        T data = m_164858_(load, id);
        if (data == null) {
            data = create.get();
            cache.put(id, data);
        }
        return data;
    }

    // get: from memory, else from disk, else null.
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String id) {
        SavedData cached = cache.get(id);
        if (cached != null) {
            return (T) cached;
        }
        // Unlike Minecraft, a missing file is not cached, so each later call reads it again.
        CompoundTag tag = NbtIo.read(file(id));
        if (tag == null) {
            return null;
        }
        // The whole file tag reaches load, while Minecraft passes only its inner data compound.
        T data = load.apply(tag);
        cache.put(id, data);
        return data;
    }

    // Stub-only: writes each dirty entry to <dir>/<id>.dat.
    public void save() {
        cache.forEach((id, data) -> {
            if (data.isDirty()) {
                NbtIo.write(data.m_7176_(new CompoundTag()), file(id));
                data.setDirty(false);
            }
        });
    }

    private Path file(String id) {
        return dir.resolve(id + ".dat");
    }
}
