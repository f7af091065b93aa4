// Stand-in for Minecraft: the profiler sections are pushed to and popped from
package net.minecraft.util.profiling;

public interface ProfilerFiller {

    // Does nothing: the profiler used when profiling is off.
    ProfilerFiller INACTIVE = new ProfilerFiller() {
        @Override
        public void push(String name) {
        }

        @Override
        public void pop() {
        }
    };

    void push(String name);

    void pop();
}
