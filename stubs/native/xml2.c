/*
 * Stands in for libxml2, the XML parser library that the micro-course kernel (libwktkernel) uses.
 * MicroCourse only loads it ahead of libwktkernel; the stand-in kernel needs nothing from it,
 * so this library is empty.
 */
