package app.ui.fragments;

import java.util.ArrayList;
import java.util.List;

/** The open screens in the order they were created; the last is the one now shown. */
public class ScreenRegistry {
    private static final List<BaseFragment> screens = new ArrayList<>();

    static void add(BaseFragment screen) {
        screens.add(screen);
    }

    static void remove(BaseFragment screen) {
        screens.remove(screen);
    }

    public static BaseFragment current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    public static void clear() {
        screens.clear();
    }
}
