package com.tencent.game.util.stream;

public class Stream {
    public interface Consumer<T> {
        void accept(T t);
    }
}
