#!/bin/sh -e
# Builds the app and runs its tests under Robolectric, doing Gradle's part by hand.
npm ci
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=target
java -jar target/ivy-2.5.2.jar -retrieve 'target/libs/[artifact]-[revision].[ext]'
cap=node_modules/@capacitor/android/capacitor/src/main
packages=com.getcapacitor.android
mkdir -p target/res target/gen target/classes/com/android/tools
for aar in target/libs/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d target/classes
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  [ ! -d "$dir/res" ] || aapt2 compile --dir "$dir/res" -o "target/res/${dir##*/}.zip"
done
aapt2 compile --dir $cap/res -o target/res/capacitor.zip
aapt2 compile --dir src/main/res -o target/res/app.zip
aapt2 link -o target/app.apk -I target/libs/android-all-*.jar --manifest src/main/AndroidManifest.xml \
  -A src/main/assets -A $cap/assets --java target/gen --extra-packages $packages target/res/*.zip
rm target/gen/com/brinodex/app/R.java
echo android_resource_apk=target/app.apk > target/classes/com/android/tools/test_config.properties
javac -d target/classes -cp "target/libs/*:target/classes" $(find $cap/java target/gen src -name '*.java')
java -cp "target/libs/*:target/classes" org.junit.runner.JUnitCore com.brinodex.app.MainActivityTest
