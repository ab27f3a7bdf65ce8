package com.brirator.unitylib;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An exception from the game's C# side, reported with Unity's own stack trace instead of the Java
 * one.
 */
public class UnityException extends Exception {
    /**
     * The " (at File:Line)" end of a Unity trace line.
     */
    private static final Pattern LOCATION = Pattern.compile("\\s*\\(at (.*):(\\d+)\\)$");

    public UnityException(String message) {
        super(message);
    }

    /**
     * Each line of Unity's trace, such as "GameManager:Start() (at Assets/GameManager.cs:25)" or
     * "UnityEngine.Debug:LogError(Object)", becomes one StackTraceElement: class "GameManager",
     * method "Start", file "Assets/GameManager.cs", line 25. A line without "(at ...)" has no file
     * and line -1. Empty lines are skipped.
     */
    public void setStackTrace(String stackTrace) {
        List<StackTraceElement> elements = new ArrayList<>();
        for (String line : stackTrace.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String fileName = null;
            int lineNumber = -1;
            Matcher matcher = LOCATION.matcher(line);
            if (matcher.find()) {
                fileName = matcher.group(1);
                lineNumber = Integer.parseInt(matcher.group(2));
                line = line.substring(0, matcher.start());
            }
            // "Class:Method(args)" -> "Class:Method"; the args are dropped
            int paren = line.indexOf('(');
            String name = (paren >= 0 ? line.substring(0, paren) : line).trim();
            // Unity separates class and method with ':'; other traces use the last '.'
            int separator = name.lastIndexOf(':');
            if (separator < 0) {
                separator = name.lastIndexOf('.');
            }
            String declaringClass = separator >= 0 ? name.substring(0, separator) : "";
            String methodName = separator >= 0 ? name.substring(separator + 1) : name;
            elements.add(new StackTraceElement(declaringClass, methodName, fileName, lineNumber));
        }
        super.setStackTrace(elements.toArray(new StackTraceElement[0]));
    }
}
