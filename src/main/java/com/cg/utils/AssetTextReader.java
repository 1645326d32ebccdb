/*
 * Reads a UTF-8 text file from assets into a list of trimmed, non-empty lines. The screens use it
 * for their "name=value" desc.txt lists.
 */
package com.cg.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AssetTextReader {

    /**
     * 读取 assets 中的文本文件（UTF-8）
     *
     * @param path 文件在 assets 中的路径
     * @return 各非空行
     */
    public static List<String> read(String path, Context context) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed before the empty check, so whitespace-only lines are dropped
                // too. List indexes therefore count only non-empty lines, which the +1 and
                // remove(0) title handling relies on.
                line = line.trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // A missing file becomes an unchecked exception carrying the path, so callers need no
            // checked handling.
            throw new IllegalArgumentException("cannot read asset " + path, e);
        }
        return lines;
    }
}
