// Stand-in for the Realtime Database's repo (Repo): the data of the process, a tree of sorted maps held in memory,
// and the child registrations it tells of each change, synchronously.
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.core.view.QuerySpec;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class Repo {
    /**
     * Null when empty, else a TreeMap; leaves are String, Boolean, Long or Double. A map once built is never
     * changed (a write copies the maps on its path), so snapshots can hold parts of it.
     */
    private Object root;
    private final List<ChildEventRegistration> registrations = new ArrayList<>();
    private long lastPushId;

    /** A key unique in the process that sorts, as a string, after every key made before it. */
    public String pushKey() {
        lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000);
        String id = Long.toString(lastPushId, 36);
        return "-" + "0".repeat(13 - id.length()) + id;
    }

    /** The path below base, its segments joined by "/" without empty ones. */
    public static String join(String base, String path) {
        return String.join("/", segments(base + "/" + path));
    }

    private static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    private static Object at(Object node, String path) {
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** The value the query sees now: its node, or under a limit the last children only. */
    public DataSnapshot read(QuerySpec spec) {
        Object node = at(root, spec.path);
        if (spec.params.limit > 0) {
            SortedMap<String, Object> children = spec.window(node);
            node = children.isEmpty() ? null : new TreeMap<>(children);
        }
        String key = spec.path.isEmpty() ? null : spec.path.substring(spec.path.lastIndexOf('/') + 1);
        return new DataSnapshot(key, node);
    }

    public void listen(ChildEventRegistration registration) {
        registrations.add(registration);
        registration.changed(null, at(root, registration.spec.path));
    }

    public void unlisten(String path, ChildEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.spec.path.equals(path));
    }

    /** Writes every value at its path below base (null deletes), then tells the registrations what changed. */
    public void update(String base, Map<String, ?> values) {
        Object before = root;
        Object after = root;
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            after = put(after, segments(base + "/" + entry.getKey()), 0, toTree(entry.getValue()));
        }
        root = after;
        for (ChildEventRegistration registration : new ArrayList<>(registrations)) {
            if (registrations.contains(registration)) {
                String path = registration.spec.path;
                registration.changed(at(before, path), at(after, path));
            }
        }
    }

    /** A copy of node with value at keys[i..]; maps left empty are dropped. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> keys, int i, Object value) {
        if (i == keys.size()) {
            return value;
        }
        if (value == null && !(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> children = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        String key = keys.get(i);
        Object child = put(children.get(key), keys, i + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    /** The tree for a value: strings, booleans and numbers as they are, maps and objects' public fields as maps. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        TreeMap<String, Object> children = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(children, String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
        } else {
            try {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        putChild(children, field.getName(), toTree(field.get(value)));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Can't read the fields of " + value.getClass().getName(), e);
            }
        }
        return children.isEmpty() ? null : children;
    }

    private static void putChild(Map<String, Object> children, String key, Object child) {
        if (child != null) {
            children.put(key, child);
        }
    }

    /** The tree as the class: numbers as the number type asked, maps as maps or as a model with its public fields filled. */
    @SuppressWarnings("unchecked")
    public static <T> T value(Object tree, Class<T> type) {
        return tree == null ? null : (T) convert(tree, type);
    }

    private static Object convert(Object tree, Class<?> type) {
        if (tree instanceof Number) {
            Number number = (Number) tree;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        if (type == boolean.class && tree instanceof Boolean || type.isInstance(tree) && !(tree instanceof Map)) {
            return tree;
        }
        if (tree instanceof Map) {
            return type.isAssignableFrom(LinkedHashMap.class) ? plain(tree) : build((Map<?, ?>) tree, type);
        }
        throw new IllegalArgumentException("Can't convert a " + tree.getClass().getSimpleName() + " to " + type.getName());
    }

    private static Object plain(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) tree).entrySet()) {
            map.put((String) entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }

    private static Object build(Map<?, ?> tree, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object model = constructor.newInstance();
            for (Field field : type.getFields()) {
                Object child = tree.get(field.getName());
                if (child != null && !Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.set(model, convert(child, field.getType()));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't build a " + type.getName() + " with its no-arg constructor", e);
        }
    }
}
