package com.ralrator.mewconnect.feature.main.utils

import android.content.Context

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader

object FileUtil {
    /**
     * create the file
     *
     * @param filePath
     * filepath
     * @param fileName
     * file name
     * @return true if the file was created
     */
    fun createTxtFile(filePath: String, fileName: String): Boolean {
        // The result is false when the file already exists, and that file is left untouched.
        var flag: Boolean = false
        var file = File(filePath + "/" + fileName)
        if (!file.exists()) {
            file.createNewFile()
            flag = true
        }
        return flag
    }

    /**
     * read file in assets folder
     *
     * @param context
     * @param fileName
     * @return file content
     */
    fun readTxtAssetsFile(context: Context, fileName: String): String {
        var result: String = ""
        // This is opened outside the try, so a missing asset throws to the caller instead of
        // returning an empty string.
        val inputStream = context.assets.open(fileName)
        var streamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            streamReader = InputStreamReader(inputStream)
            reader = BufferedReader(streamReader)
            var line: String? = reader.readLine()
            while (line != null) {
                // Every line, the last one included, ends with \r\n, so "a\nb" becomes
                // "a\r\nb\r\n".
                result += line+"\r\n"
                line = reader.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            // The BufferedReader is closed first, then the reader it wraps.
            reader?.close()
            streamReader?.close()
        }
        return result
    }


    /**
     * read file
     *
     * @param filePath
     * @param fileName
     * @return file content
     */
    fun readTxtFile(filePath: String, fileName: String): String {
        var content = ""
        var file = File(filePath + "/" + fileName)
        var fileReader: FileReader? = null
        var reader: BufferedReader? = null
        try {
            fileReader = FileReader(file)
            reader = BufferedReader(fileReader)
            var line : String? = reader.readLine()
            while (line!=null){
                content = content + line+"\r\n"
                line = reader.readLine()
            }
        } catch (e: Exception) {
            // On a missing or unreadable file, whatever was read so far is returned, which is
            // empty if nothing was read.
            e.printStackTrace()
        } finally {
            reader?.close()
            fileReader?.close()
        }
        return content
    }

    /**
     * write file
     *
     * @param content
     * @param filePath
     * @param fileName
     * @param append true to append to the existing content
     * @return
     */
    fun writeTxtFile(content: String, filePath: String, fileName: String, append: Boolean): Boolean {
        var file = File(filePath + "/" + fileName)
        try {
            // Parent directories are created so that FileWriter can open a path in a new folder.
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            var fileWriter = FileWriter(filePath + "/" + fileName, append)
            try {
                fileWriter.write(content)
            } finally {
                fileWriter.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        // This is true only when no IOException occurred.
        return true
    }


}
