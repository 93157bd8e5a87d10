/*
 * Writes text to a timestamp-named .txt file in a shares folder under FileUtils.baseDir. It
 * returns the file's absolute path, or an empty string when writing fails.
 */
package com.ls.audio2text.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class WordPdfTxtUtil {

    public static String saveTextFile(String content) {
        FileUtils.ensureDir(FileUtils.outputDir);

        final String time = TimeUtils.dateTimeFormat.format(new Date());
        String fileName = "TXT" + time + ".txt";

        // The file goes to baseDir/shares rather than outputDir. A second save that formats the
        // same timestamp overwrites the earlier file, because FileWriter truncates.
        final String shares_path = FileUtils.baseDir.getAbsolutePath() + File.separator + "shares";
        File file = new File(shares_path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = file.getAbsolutePath() + File.separator + fileName;
        try {
            FileWriter fileWritter = new FileWriter(path);
            try (BufferedWriter bufferedWriter = new BufferedWriter(fileWritter)) {
                bufferedWriter.write(content);
                return path;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
