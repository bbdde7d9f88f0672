package com.brarario.launcher;

// First form (its screen comes with the part of the older classes that names it): the left menu opens it.
public class Movies_HomeActivity extends BraraRio_ActionBarMenu {
}
