// Stand-in for Minecraft 1.21.1 EntityRendererFactory and its context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /**
     * This context holds only the render dispatcher.
     */
    class class_5618 {
        private final class_898 renderDispatcher;

        public class_5618(class_898 renderDispatcher) {
            this.renderDispatcher = renderDispatcher;
        }

        public class_898 method_32166() {
            return renderDispatcher;
        }
    }
}
