/*
 * Declares an empty server-side class with no fields or methods.
 */
package ru.calmebex.timetabledemo.server;

public class ApplicationServiceImpl {}
