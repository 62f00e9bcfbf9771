/*
 * Empty package-private class with no members, state or behaviour.
 */
package users.ntnu.fkh.differentcoordinate_pkg;

 class DifferentcoordinateClosure {
}
